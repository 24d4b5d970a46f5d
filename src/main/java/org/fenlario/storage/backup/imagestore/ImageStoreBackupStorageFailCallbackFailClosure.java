/*
 * Around-closure that, when proceeded, calls ImageStoreBackupStorageFailCallback.onFail with the
 * callback from the proceed arguments and the error code captured at state[1] when the closure was
 * built.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageFailCallbackFailClosure extends AroundClosure {
    public ImageStoreBackupStorageFailCallbackFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ImageStoreBackupStorageFailCallback.onFail((ImageStoreBackupStorageFailCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

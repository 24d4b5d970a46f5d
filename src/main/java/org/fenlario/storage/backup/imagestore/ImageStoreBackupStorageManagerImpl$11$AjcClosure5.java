/*
 * Around-advice closure used by the single-call guard on failure. It takes the completion from
 * args[0] and the error code from captured state index 1, then runs the body that deletes the
 * reference row and reports the error. It returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$11$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$11$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$11.fail_aroundBody4((ImageStoreBackupStorageManagerImpl$11) args[0], (ErrorCode) state[1]);
        return null;
    }
}

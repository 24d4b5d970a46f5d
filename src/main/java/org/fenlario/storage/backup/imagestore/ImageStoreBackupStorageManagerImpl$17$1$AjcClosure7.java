/*
 * Outer closure of the failure path, which fail hands to the async-backup advice. run calls
 * fail_aroundBody6 with args[0] and the error code in state[1], and that method wraps the body in
 * the single-call advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$17$1$AjcClosure7 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$17$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$17$1.fail_aroundBody6(
                (ImageStoreBackupStorageManagerImpl$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

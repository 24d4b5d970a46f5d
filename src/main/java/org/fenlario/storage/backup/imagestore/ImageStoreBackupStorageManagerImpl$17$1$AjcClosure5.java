/*
 * Innermost closure of the failure path. run calls fail_aroundBody4 with the completion from
 * args[0] and the error code from state[1], which reports the failure to the caller and advances
 * the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$17$1$AjcClosure5 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$17$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$17$1.fail_aroundBody4(
                (ImageStoreBackupStorageManagerImpl$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

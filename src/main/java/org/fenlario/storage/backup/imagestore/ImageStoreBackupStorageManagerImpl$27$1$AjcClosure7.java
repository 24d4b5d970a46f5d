/*
 * This around-closure is built by fail. Running it calls fail_aroundBody6 with the completion from
 * args[0] and the error code stored at index 1 of the state array, and that method sends the call
 * on through the single-call advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//aop code for fail(org.fenlario.header.errorcode.ErrorCode)
    public class ImageStoreBackupStorageManagerImpl$27$1$AjcClosure7 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$27$1$AjcClosure7(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$27$1.fail_aroundBody6(((ImageStoreBackupStorageManagerImpl$27$1)args[0]), ((ErrorCode) state[1]));
            return null;
        }
    }

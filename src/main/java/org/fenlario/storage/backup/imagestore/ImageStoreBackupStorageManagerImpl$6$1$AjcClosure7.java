/*
 * This around-closure serves fail. Its run gives fail_aroundBody6 the completion from args[0] and
 * the error code that was stored at index 1 of the state when the closure was built.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//aop code for fail(org.fenlario.header.errorcode.ErrorCode)
    public class ImageStoreBackupStorageManagerImpl$6$1$AjcClosure7 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$6$1$AjcClosure7(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$6$1.fail_aroundBody6(((ImageStoreBackupStorageManagerImpl$6$1)args[0]), ((ErrorCode) state[1]));
            return null;
        }
    }

/*
 * This around-closure serves fail. Its run passes the completion from args[0] and the error code
 * stored at index 1 of its state to fail_aroundBody4, then returns null because fail has no
 * result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//aop code for fail(org.fenlario.header.errorcode.ErrorCode)
    public class ImageStoreBackupStorageManagerImpl$6$1$AjcClosure5 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$6$1$AjcClosure5(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$6$1.fail_aroundBody4(((ImageStoreBackupStorageManagerImpl$6$1)args[0]), ((ErrorCode) state[1]));
            return null;
        }
    }

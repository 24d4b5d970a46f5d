/*
 * This around-closure hands the completion taken from args[0] and the error code kept at index 1
 * of its stored state to fail_aroundBody4 when run is called. That body sets the error on the sync
 * event, publishes the event and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//aop code for fail(org.fenlario.header.errorcode.ErrorCode)
    public class ImageStoreBackupStorageManagerImpl$27$1$AjcClosure5 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$27$1$AjcClosure5(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$27$1.fail_aroundBody4(((ImageStoreBackupStorageManagerImpl$27$1)args[0]), ((ErrorCode) state[1]));
            return null;
        }
    }

/*
 * This around-closure serves success for ImageStoreBackupStorageManagerImpl$6$1. Its run calls
 * success_aroundBody0 with the completion taken from args[0] and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

//aop code for success()
    public class ImageStoreBackupStorageManagerImpl$6$1$AjcClosure1 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$6$1$AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$6$1.success_aroundBody0(((ImageStoreBackupStorageManagerImpl$6$1)args[0]));
            return null;
        }
    }

/*
 * This around-closure serves success. Its run casts args[0] to the completion, calls its static
 * success_aroundBody2, and returns null because success has no result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

//aop code for success()
    public class ImageStoreBackupStorageManagerImpl$6$1$AjcClosure3 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$6$1$AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$6$1.success_aroundBody2(((ImageStoreBackupStorageManagerImpl$6$1)args[0]));
            return null;
        }
    }

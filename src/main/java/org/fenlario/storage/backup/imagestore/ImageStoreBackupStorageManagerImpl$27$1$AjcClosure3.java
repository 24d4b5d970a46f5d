/*
 * Wraps the success body of the image-sync completion as an AspectJ around-closure, so that an
 * around-advice can let the call proceed by invoking run, which calls success_aroundBody2 and
 * returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

//aop code for success()
    public class ImageStoreBackupStorageManagerImpl$27$1$AjcClosure3 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$27$1$AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$27$1.success_aroundBody2(((ImageStoreBackupStorageManagerImpl$27$1)args[0]));
            return null;
        }
    }

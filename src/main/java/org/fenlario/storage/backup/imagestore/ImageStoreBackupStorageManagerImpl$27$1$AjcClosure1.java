/*
 * An AspectJ around closure: run casts args[0] to ImageStoreBackupStorageManagerImpl$27$1, calls
 * that class's static success_aroundBody0 with it, and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$27$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$27$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$27$1.success_aroundBody0((ImageStoreBackupStorageManagerImpl$27$1) args[0]);
        return null;
    }
}

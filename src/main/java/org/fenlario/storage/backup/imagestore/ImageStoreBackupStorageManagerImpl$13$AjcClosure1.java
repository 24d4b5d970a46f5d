/*
 * Around-advice closure that runs the success body of ImageStoreBackupStorageManagerImpl$13 for
 * the instance passed as args[0]. It returns null because that body returns nothing.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$13$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$13.success_aroundBody0((ImageStoreBackupStorageManagerImpl$13) args[0]);
        return null;
    }
}

/*
 * Around-advice closure used by the backup aspect on success. Proceeding calls success_aroundBody2
 * for args[0], which wraps the real success body in the single-call guard. It returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$11$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$11$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$11.success_aroundBody2((ImageStoreBackupStorageManagerImpl$11) args[0]);
        return null;
    }
}

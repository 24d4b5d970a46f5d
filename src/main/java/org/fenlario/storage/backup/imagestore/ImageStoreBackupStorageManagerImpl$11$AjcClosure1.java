/*
 * Around-advice closure used by the single-call guard. When the guard proceeds, it runs the
 * success body of the volume backup reference completion for args[0], which marks the row Ready
 * and notifies the caller. It returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$11$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$11.success_aroundBody0((ImageStoreBackupStorageManagerImpl$11) args[0]);
        return null;
    }
}

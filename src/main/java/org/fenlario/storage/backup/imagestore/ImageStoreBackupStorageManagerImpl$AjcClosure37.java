/*
 * Keeps the manager, an APISetImageStoreBackupStorageQuotaMsg and a JoinPoint as state, and run
 * passes them to handle_aroundBody36.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure37 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // A slot of the wrong type fails the cast here; args is ignored and null is returned.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody36((ImageStoreBackupStorageManagerImpl) state[0], (APISetImageStoreBackupStorageQuotaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around closure whose run passes the manager, an APIRecoveryImageFromImageStoreBackupStorageMsg
 * and the join point from its state to handle_aroundBody28.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure29 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold an APIRecoveryImageFromImageStoreBackupStorageMsg; args is ignored and
        // run returns null.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody28((ImageStoreBackupStorageManagerImpl) state[0], (APIRecoveryImageFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

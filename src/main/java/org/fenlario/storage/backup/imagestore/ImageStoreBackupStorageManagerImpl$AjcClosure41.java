/*
 * Stores the manager, an APIGetImagesFromImageStoreBackupStorageMsg and a JoinPoint, and run
 * forwards them to handle_aroundBody40.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure41 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the fixed order manager, message, join point; any result is dropped and
        // null returned.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody40((ImageStoreBackupStorageManagerImpl) state[0], (APIGetImagesFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

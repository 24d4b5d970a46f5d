/*
 * Around closure that passes the saved manager, an APISyncImageFromImageStoreBackupStorageMsg and
 * the join point to handle_aroundBody38 when run is called.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure39 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 must be manager, message and join point; run ignores args and returns null.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody38((ImageStoreBackupStorageManagerImpl) state[0], (APISyncImageFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

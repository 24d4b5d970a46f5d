/*
 * Around closure whose run hands the saved manager, a SyncImageFromImageStoreBackupStorageMsg and
 * the join point to handle_aroundBody34.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure35 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only this.state is read, in the order manager, message, join point; run returns null.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody34((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

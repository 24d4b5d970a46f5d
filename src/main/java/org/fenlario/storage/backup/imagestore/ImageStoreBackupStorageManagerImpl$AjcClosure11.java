/*
 * Holds a manager, a SyncVolumeBackupBetweenImageStoreMsg and a JoinPoint as closure state and
 * passes them to handle_aroundBody10 when run is invoked.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure11 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is not read: every value comes from the state array set in the
     * constructor, and null is returned after the call.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl.handle_aroundBody10((ImageStoreBackupStorageManagerImpl) state[0], (SyncVolumeBackupBetweenImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

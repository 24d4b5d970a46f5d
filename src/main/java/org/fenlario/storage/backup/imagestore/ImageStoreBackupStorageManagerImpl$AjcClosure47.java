/*
 * Around closure over the manager, a SyncVolumeBackupBetweenImageStoreMsg, a Completion and a
 * JoinPoint, which run passes to access$4_aroundBody46.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure47 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots are read by index, with the Completion in slot 2 passed on as is and the join
        // point last; args is unused and null is returned.
        ImageStoreBackupStorageManagerImpl.access$4_aroundBody46((ImageStoreBackupStorageManagerImpl) state[0], (SyncVolumeBackupBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

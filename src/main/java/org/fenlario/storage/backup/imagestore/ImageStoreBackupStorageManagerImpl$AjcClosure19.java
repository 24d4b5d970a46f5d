/*
 * Stores the manager, a SyncVolumeBackupBetweenImageStoreMsg, a Completion and a JoinPoint, and on
 * run passes all four to doSyncVolumeBackupBetweenImageStore_aroundBody18.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure19 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Completion in slot 2 is passed on as is, the join point must sit last in slot 3, and
        // args is ignored in favour of the stored state.
        ImageStoreBackupStorageManagerImpl.doSyncVolumeBackupBetweenImageStore_aroundBody18((ImageStoreBackupStorageManagerImpl) state[0], (SyncVolumeBackupBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

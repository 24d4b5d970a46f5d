/*
 * Lets around advice proceed into the handler body that syncs an image's size, unpacking target,
 * sync message and join point from the captured state in that order.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure63 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure63(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody62((ImageStoreBackupStorage) state[0], (SyncImageSizeOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // The closure discards any result and returns null to proceed.
        return null;
    }
}

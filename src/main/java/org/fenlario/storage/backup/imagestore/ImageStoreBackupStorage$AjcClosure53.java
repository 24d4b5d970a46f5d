/*
 * Connects around advice to the handler body that answers an image-size query, unpacking target,
 * query message and join point from the captured state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;

public class ImageStoreBackupStorage$AjcClosure53 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure53(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage.handle_aroundBody52((ImageStoreBackupStorage) state[0], (GetImageSizeOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        // Proceed receives null, so any size result must be delivered by the body itself.
        return null;
    }
}

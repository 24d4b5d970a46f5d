/*
 * Around closure whose run passes the saved manager, an APIReclaimSpaceFromImageStoreMsg and the
 * join point to handle_aroundBody42.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure43 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the stored state is used, in the order manager, message, join point; args has no
        // effect.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody42((ImageStoreBackupStorageManagerImpl) state[0], (APIReclaimSpaceFromImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

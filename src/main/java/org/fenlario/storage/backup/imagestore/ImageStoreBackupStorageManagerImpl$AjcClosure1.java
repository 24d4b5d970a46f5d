/*
 * Wraps a saved argument array in an AspectJ around closure; calling run forwards the manager, a
 * CleanImageStoreLocalCacheMsg and the join point to handle_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must be manager, message, join point, or the casts here throw
        // ClassCastException.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody0((ImageStoreBackupStorageManagerImpl) state[0], (CleanImageStoreLocalCacheMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

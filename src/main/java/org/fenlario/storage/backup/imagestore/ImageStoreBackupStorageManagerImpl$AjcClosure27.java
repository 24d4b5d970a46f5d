/*
 * Stores the manager, a PullBitsBetweenImageStoreMsg and a JoinPoint, and on run passes them to
 * handle_aroundBody26.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure27 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three casts follow slot order 0, 1, 2; args is unused and null is always returned.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody26((ImageStoreBackupStorageManagerImpl) state[0], (PullBitsBetweenImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

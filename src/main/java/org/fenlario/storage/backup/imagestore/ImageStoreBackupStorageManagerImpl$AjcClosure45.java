/*
 * Keeps the manager, an APISyncImageMsg and a JoinPoint in its state array, and run forwards them
 * to handle_aroundBody44.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageManagerImpl$AjcClosure45 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is manager, message, join point; run returns null and does not read args.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody44((ImageStoreBackupStorageManagerImpl) state[0], (APISyncImageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Keeps the manager, a SyncImageBetweenImageStoreMsg and a JoinPoint in its state array and calls
 * handle_aroundBody14 with them when run is invoked.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure15 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    /**
     * Only this.state is used, so whatever is passed as args has no effect, and the result is
     * always null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl.handle_aroundBody14((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageBetweenImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

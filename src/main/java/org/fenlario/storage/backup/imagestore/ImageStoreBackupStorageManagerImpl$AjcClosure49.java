/*
 * Stores the manager, a SyncDatabaseBackupBetweenImageStoreMsg, a Completion and a JoinPoint, and
 * on run forwards all four to access$5_aroundBody48.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure49 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order manager, message, completion, join point must match the array built for this
        // closure, or a cast fails with ClassCastException.
        ImageStoreBackupStorageManagerImpl.access$5_aroundBody48((ImageStoreBackupStorageManagerImpl) state[0], (SyncDatabaseBackupBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

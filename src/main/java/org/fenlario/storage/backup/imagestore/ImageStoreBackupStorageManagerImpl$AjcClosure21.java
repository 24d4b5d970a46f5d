/*
 * Around closure over four saved values that run unpacks and forwards to
 * doSyncDatabaseBackupBetweenImageStore_aroundBody20 with a SyncDatabaseBackupBetweenImageStoreMsg
 * and a Completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure21 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read by fixed index: 0 the manager, 1 the message, 2 the Completion, 3 the
        // join point; a missing slot gives ArrayIndexOutOfBoundsException and a wrong type gives
        // ClassCastException.
        ImageStoreBackupStorageManagerImpl.doSyncDatabaseBackupBetweenImageStore_aroundBody20((ImageStoreBackupStorageManagerImpl) state[0], (SyncDatabaseBackupBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

/*
 * Around closure whose run method unpacks three saved slots and passes them to handle_aroundBody12
 * for a SyncDatabaseBackupBetweenImageStoreMsg.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure13 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each cast depends on the array's order: state[0] is the manager, state[1] the message
        // and state[2] the join point, so a reordered array fails here at run time.
        ImageStoreBackupStorageManagerImpl.handle_aroundBody12((ImageStoreBackupStorageManagerImpl) state[0], (SyncDatabaseBackupBetweenImageStoreMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}

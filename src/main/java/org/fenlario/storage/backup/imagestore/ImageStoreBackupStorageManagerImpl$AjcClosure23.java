/*
 * Keeps the manager, a SyncImageBetweenImageStoreMsg, a Completion and a JoinPoint as state, and
 * run passes them to doSyncImageBetweenImageStore_aroundBody22.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

public class ImageStoreBackupStorageManagerImpl$AjcClosure23 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The call's outcome is not returned: run hands back null, and the Completion from slot 2
        // is passed in unchanged.
        ImageStoreBackupStorageManagerImpl.doSyncImageBetweenImageStore_aroundBody22((ImageStoreBackupStorageManagerImpl) state[0], (SyncImageBetweenImageStoreMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

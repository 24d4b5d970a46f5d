/*
 * AspectJ around-closure used when the log-safe advice proceeds. It calls
 * ImageStoreBackupStorageManagerImpl$17.run_aroundBody0 with the task from args[0] and the
 * SyncTaskChain that run_aroundBody2 stored at state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ImageStoreBackupStorageManagerImpl$17$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$17$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is the two-slot array built by the caller: index 0 holds the task and index 1 the
        // chain.
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorageManagerImpl$17.run_aroundBody0((ImageStoreBackupStorageManagerImpl$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure that ImageStoreBackupStorageManagerImpl$17.run passes to the async-backup
 * advice. Proceeding calls run_aroundBody2, which adds the log-safe layer before the task body
 * runs.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ImageStoreBackupStorageManagerImpl$17$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorageManagerImpl$17$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The cast depends on run having put the chain at state[1]; changing that layout breaks
        // it.
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorageManagerImpl$17.run_aroundBody2((ImageStoreBackupStorageManagerImpl$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

/*
 * This around-closure is built by run and calls run_aroundBody2 with the task from args[0] and the
 * chain saved at state index 1. The call therefore passes through the log-safe advice before it
 * reaches the restore body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

    //aop code for run(org.fenlario.core.thread.SyncTaskChain)
    public class ImageStoreBackupStorageManagerImpl$27$AjcClosure3 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$27$AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$27.run_aroundBody2(((ImageStoreBackupStorageManagerImpl$27)args[0]), ((SyncTaskChain) state[1]));
            return null;
        }
    }

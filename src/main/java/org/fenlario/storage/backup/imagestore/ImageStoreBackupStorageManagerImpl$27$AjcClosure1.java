/*
 * This around-closure calls run_aroundBody0 with the task from args[0] and the chain stored at
 * index 1 of its state. That method performs the actual metadata restore and passes the result to
 * a completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

    //aop code for run(org.fenlario.core.thread.SyncTaskChain)
    public class ImageStoreBackupStorageManagerImpl$27$AjcClosure1 extends AroundClosure{
        public ImageStoreBackupStorageManagerImpl$27$AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = ((Object[]) this.state);
            ImageStoreBackupStorageManagerImpl$27.run_aroundBody0(((ImageStoreBackupStorageManagerImpl$27)args[0]), ((SyncTaskChain) state[1]));
            return null;
        }
    }

package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ImageStoreBackupStorage$54$WrappedTaskClosure extends AroundClosure {
    public ImageStoreBackupStorage$54$WrappedTaskClosure(Object[] state) {
        super(state);
    }

    /**
     * Same layout as TaskClosure but calls run_aroundBody2. Slot 1 must hold the SyncTaskChain, or
     * the cast fails.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$54.run_aroundBody2((ImageStoreBackupStorage$54) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

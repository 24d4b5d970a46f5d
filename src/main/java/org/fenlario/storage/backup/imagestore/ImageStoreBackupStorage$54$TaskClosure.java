package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ImageStoreBackupStorage$54$TaskClosure extends AroundClosure {
    public ImageStoreBackupStorage$54$TaskClosure(Object[] state) {
        super(state);
    }

    /**
     * Forwards to run_aroundBody0 with the outer object from args[0] and the SyncTaskChain from state slot
     * 1.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$54.run_aroundBody0((ImageStoreBackupStorage$54) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

/*
 * Innermost run closure of the reclaim chain task: run casts args[0] to the task and state[1] to
 * the SyncTaskChain, then calls doRun.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The inner logSafe call.
 *
 */
public class ImageStoreBackupStorage$19$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19.doRun((ImageStoreBackupStorage$19) args[0], (((org.fenlario.core.thread.SyncTaskChain)state[1])));
        return null;
    }

}

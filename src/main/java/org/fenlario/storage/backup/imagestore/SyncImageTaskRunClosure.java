/*
 * Supplies the proceed step for SyncImageTask.run: run calls runLogSafe with the task from the
 * advice's array and the SyncTaskChain captured at index 1.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageTaskRunClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageTaskRunClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.SyncImageTask.runLogSafe((org.fenlario.storage.backup.imagestore.SyncImageTask) args[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}

/*
 * Supplies the proceed step for runLogSafe: run calls SyncImageTask.runBody with the task from the
 * advice's array and the SyncTaskChain captured at index 1.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageTaskBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageTaskBodyClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.SyncImageTask.runBody((org.fenlario.storage.backup.imagestore.SyncImageTask) args[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}

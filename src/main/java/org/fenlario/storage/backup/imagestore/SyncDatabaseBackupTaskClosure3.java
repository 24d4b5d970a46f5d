/*
 * Around closure passed to the async-backup advice in run; it forwards the task from its first
 * argument and the chain from state slot 1 to runLogSafe.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SyncDatabaseBackupTaskClosure3 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTask.runLogSafe((SyncDatabaseBackupTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }

    public SyncDatabaseBackupTaskClosure3(Object[] state) {
        super(state);
    }
}

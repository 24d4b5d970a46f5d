/*
 * Innermost around closure of the database sync task: it casts its first argument to the task,
 * takes the chain from state slot 1, and calls doSync.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SyncDatabaseBackupTaskClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTask.doSync((SyncDatabaseBackupTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }

    public SyncDatabaseBackupTaskClosure1(Object[] state) {
        super(state);
    }
}

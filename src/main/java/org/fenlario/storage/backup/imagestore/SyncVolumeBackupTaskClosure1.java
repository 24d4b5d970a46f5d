/*
 * Innermost around closure of the volume sync task: it casts argument 0 to the task, reads the
 * chain from state slot 1, and calls doSync.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SyncVolumeBackupTaskClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncVolumeBackupTask.doSync((SyncVolumeBackupTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }

    public SyncVolumeBackupTaskClosure1(Object[] state) {
        super(state);
    }
}

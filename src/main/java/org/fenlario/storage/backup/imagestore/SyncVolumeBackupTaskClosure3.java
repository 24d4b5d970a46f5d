/*
 * Around closure given to the async-backup advice in run; it passes the task from argument 0 and
 * the chain from state slot 1 to runLogSafe.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SyncVolumeBackupTaskClosure3 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncVolumeBackupTask.runLogSafe((SyncVolumeBackupTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }

    public SyncVolumeBackupTaskClosure3(Object[] state) {
        super(state);
    }
}

/*
 * AspectJ around-advice closure that, when the advice proceeds, runs replyAndNext on the
 * SyncVolumeBackupTaskCompletion passed as the first argument.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncVolumeBackupTaskCompletionClosure1 extends AroundClosure {
    public SyncVolumeBackupTaskCompletionClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncVolumeBackupTaskCompletion.replyAndNext((SyncVolumeBackupTaskCompletion) args[0]);
        return null;
    }
}

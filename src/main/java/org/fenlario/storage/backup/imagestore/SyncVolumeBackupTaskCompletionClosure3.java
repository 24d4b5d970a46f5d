/*
 * AspectJ around-advice closure that, when the advice proceeds, runs successSingleCall on the
 * SyncVolumeBackupTaskCompletion passed as the first argument.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncVolumeBackupTaskCompletionClosure3 extends AroundClosure {
    public SyncVolumeBackupTaskCompletionClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncVolumeBackupTaskCompletion.successSingleCall((SyncVolumeBackupTaskCompletion) args[0]);
        return null;
    }
}

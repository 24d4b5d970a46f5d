/*
 * AspectJ around-advice closure running failSingleCall, with the completion taken from the first
 * argument and the error code from the closure state's second slot.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncVolumeBackupTaskCompletionClosure7 extends AroundClosure {
    public SyncVolumeBackupTaskCompletionClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncVolumeBackupTaskCompletion.failSingleCall((SyncVolumeBackupTaskCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

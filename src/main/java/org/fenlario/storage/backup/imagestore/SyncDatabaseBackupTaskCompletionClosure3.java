/*
 * Success closure passed to the async-backup advice; it casts its first argument to the completion
 * and calls successSingleCall to add single-call advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncDatabaseBackupTaskCompletionClosure3 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTaskCompletion.successSingleCall((SyncDatabaseBackupTaskCompletion)args[0]);
        return null;
    }

    public SyncDatabaseBackupTaskCompletionClosure3(Object[] state) {
        super(state);
    }
}

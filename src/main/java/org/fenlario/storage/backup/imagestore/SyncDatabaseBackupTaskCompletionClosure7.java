/*
 * Failure closure passed to the async-backup advice; it forwards the completion from its first
 * argument and the ErrorCode from state slot 1 to failSingleCall.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncDatabaseBackupTaskCompletionClosure7 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTaskCompletion.failSingleCall((SyncDatabaseBackupTaskCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }

    public SyncDatabaseBackupTaskCompletionClosure7(Object[] state) {
        super(state);
    }
}

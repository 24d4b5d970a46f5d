/*
 * Innermost failure closure: it takes the completion from its first argument and the ErrorCode
 * from state slot 1, then calls failReplyAndNext to reply with that error.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncDatabaseBackupTaskCompletionClosure5 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTaskCompletion.failReplyAndNext((SyncDatabaseBackupTaskCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }

    public SyncDatabaseBackupTaskCompletionClosure5(Object[] state) {
        super(state);
    }
}

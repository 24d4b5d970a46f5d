/*
 * Innermost success closure: it casts its first argument to SyncDatabaseBackupTaskCompletion and
 * calls replyAndNext, which replies and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncDatabaseBackupTaskCompletionClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncDatabaseBackupTaskCompletion.replyAndNext((SyncDatabaseBackupTaskCompletion)args[0]);
        return null;
    }

    public SyncDatabaseBackupTaskCompletionClosure1(Object[] state) {
        super(state);
    }
}

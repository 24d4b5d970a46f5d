/*
 * Receives the result of a database backup sync and answers the original message on the task
 * manager's bus. success and fail each apply thread-context before-advice, then enter async-backup
 * around advice. The closure for that advice runs single-call advice, whose own closure finally
 * runs replyAndNext or failReplyAndNext. Both outcome bodies send the reply before calling
 * chain.next(). The msg, reply and chain are the ones the creating task passed in.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncDatabaseBackupBetweenImageStoreReply;

class SyncDatabaseBackupTaskCompletion extends Completion {
    final SyncDatabaseBackupTask task;
    private final SyncDatabaseBackupBetweenImageStoreMsg msg;
    private final SyncDatabaseBackupBetweenImageStoreReply reply;
    /**
     * Chain to advance after replying; it is the same chain the task received in run.
     */
    private final SyncTaskChain chain;

    SyncDatabaseBackupTaskCompletion(SyncDatabaseBackupTask task, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncDatabaseBackupBetweenImageStoreMsg msg, SyncDatabaseBackupBetweenImageStoreReply reply, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // Thread-context after-advice is applied once construction has set every field.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Success path: SyncDatabaseBackupTaskCompletionClosure3 calls successSingleCall, which
        // wraps SyncDatabaseBackupTaskCompletionClosure1 in single-call advice, and that closure
        // calls replyAndNext.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SyncDatabaseBackupTaskCompletionClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code travels in state slot 1, first through
        // SyncDatabaseBackupTaskCompletionClosure7 and then through
        // SyncDatabaseBackupTaskCompletionClosure5.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SyncDatabaseBackupTaskCompletionClosure7(new Object[]{this, errorCode}));
    }

    // advice bodies, invoked through the around closures
    static final void replyAndNext(SyncDatabaseBackupTaskCompletion completion) {
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        // next() comes after the reply, so the answer is already on the bus when the chain moves
        // on.
        completion.chain.next();
    }

    static final void successSingleCall(SyncDatabaseBackupTaskCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SyncDatabaseBackupTaskCompletionClosure1(new Object[]{completion}));
    }

    static final void failReplyAndNext(SyncDatabaseBackupTaskCompletion completion, ErrorCode errorCode) {
        // The error is written onto the same reply object before it is sent, so the sender
        // receives the failure in place of a success reply.
        completion.reply.setError(errorCode);
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void failSingleCall(SyncDatabaseBackupTaskCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SyncDatabaseBackupTaskCompletionClosure5(new Object[]{completion, errorCode}));
    }
}

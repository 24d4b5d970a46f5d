/*
 * Handles the outcome of a volume backup sync by replying to the original message on the manager's
 * bus, then advancing the task chain. Each outcome applies thread-context before-advice and
 * async-backup around advice. Its closure then applies single-call advice, whose closure runs the
 * reply body. On failure, the error code is set on the reply before it is sent. The msg, reply and
 * chain all come from the SyncVolumeBackupTask that built this completion.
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
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreMsg;
import org.fenlario.header.imagestore.SyncVolumeBackupBetweenImageStoreReply;

class SyncVolumeBackupTaskCompletion extends Completion {
    final SyncVolumeBackupTask task;
    private final SyncVolumeBackupBetweenImageStoreMsg msg;
    private final SyncVolumeBackupBetweenImageStoreReply reply;
    /**
     * Chain to advance once the reply is sent; it is the chain the task got in run.
     */
    private final SyncTaskChain chain;

    SyncVolumeBackupTaskCompletion(SyncVolumeBackupTask task, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncVolumeBackupBetweenImageStoreMsg msg, SyncVolumeBackupBetweenImageStoreReply reply, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // Thread-context after-advice runs once all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Success order: SyncVolumeBackupTaskCompletionClosure3, then successSingleCall, then
        // single-call advice over SyncVolumeBackupTaskCompletionClosure1, then replyAndNext.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SyncVolumeBackupTaskCompletionClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The ErrorCode is held in state slot 1 of SyncVolumeBackupTaskCompletionClosure7 and
        // again in SyncVolumeBackupTaskCompletionClosure5.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SyncVolumeBackupTaskCompletionClosure7(new Object[]{this, errorCode}));
    }

    // advice bodies, invoked through the around closures
    static final void replyAndNext(SyncVolumeBackupTaskCompletion completion) {
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        // The chain advances only after the reply has been handed to the bus.
        completion.chain.next();
    }

    static final void successSingleCall(SyncVolumeBackupTaskCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SyncVolumeBackupTaskCompletionClosure1(new Object[]{completion}));
    }

    static final void failReplyAndNext(SyncVolumeBackupTaskCompletion completion, ErrorCode errorCode) {
        // The error is set on the shared reply object first, so the reply that is sent carries the
        // failure.
        completion.reply.setError(errorCode);
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void failSingleCall(SyncVolumeBackupTaskCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SyncVolumeBackupTaskCompletionClosure5(new Object[]{completion, errorCode}));
    }
}

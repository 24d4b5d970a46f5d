/*
 * Finishes one SyncPciDeviceTask run. On success it sends the reply unchanged; on failure it sets
 * the error code first. In both cases it then calls chain.next() so the task chain moves on.
 * success() and fail() set the thread context and hand closures to the AsyncBackupAspect advice,
 * which continue into successCallWork or failCallWork. Those wrap successWork and failWork in
 * CompletionSingleCallAspect advice. The task, message, reply and chain are fixed at construction.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SyncPciDeviceTaskCompletion extends Completion {
    /**
     * Read only to reach its manager's bus for the reply.
     */
    final SyncPciDeviceTask task;
    private final SyncPciDeviceMsg msg;
    private final SyncPciDeviceReply reply;
    private final SyncTaskChain chain;

    SyncPciDeviceTaskCompletion(SyncPciDeviceTask task, AsyncBackup token, AsyncBackup[] backups,
                                SyncPciDeviceMsg msg, SyncPciDeviceReply reply, SyncTaskChain chain) {
        super(token, backups);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // The after advice runs once all four fields are assigned, so it is handed a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure holds this completion as its only state, and through it the advice continues
        // into successCallWork.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SyncPciDeviceTaskCompletionSuccessClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code travels in the closure state at index 1, so it reaches failWork
        // unchanged.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SyncPciDeviceTaskCompletionFailClosure(new Object[]{this, errorCode}));
    }

    static final void successWork(SyncPciDeviceTaskCompletion completion) {
        // The reply goes out before next(), so the sender has its answer before the chain moves to
        // the following task.
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // ensures the completion is only called once
    static final void successCallWork(SyncPciDeviceTaskCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SyncPciDeviceTaskCompletionReplyClosure(new Object[]{completion}));
    }

    static final void failWork(SyncPciDeviceTaskCompletion completion, ErrorCode errorCode) {
        // The reply was created empty in runWork and, in the code shown, the error set here is its
        // only change.
        completion.reply.setError(errorCode);
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void failCallWork(SyncPciDeviceTaskCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SyncPciDeviceTaskCompletionFailReplyClosure(new Object[]{completion, errorCode}));
    }
}

/*
 * Completion for a vCenter sync request that runs inside a sync task chain. On success it stores
 * the skipped resources in its reply, and on failure it stores the error code. It then replies to
 * the original message through the manager's bus and advances the chain. Both callbacks pass
 * through the thread-context before advice, the async-backup around advice and the single-call
 * guard, each step reached through a closure that carries the completion and the value.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$19$1 extends ReturnValueCompletion<SkippedResources> {
    final VCenterManagerImpl$19 outer;
    private final SyncVCenterMsg msg;
    /**
     * Created once in the constructor and filled by whichever callback runs.
     */
    final SyncVCenterReply reply;
    private final SyncTaskChain chain;

    VCenterManagerImpl$19$1(VCenterManagerImpl$19 task, AsyncBackup backup, AsyncBackup[] backups, SyncVCenterMsg syncVCenterMsg, SyncTaskChain syncTaskChain) {
        super(backup, backups);
        this.outer = task;
        this.msg = syncVCenterMsg;
        this.chain = syncTaskChain;
        // The try/finally makes the thread-context after advice run even if building the reply
        // throws.
        try {
            this.reply = new SyncVCenterReply();
        }
        finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    // Advice chain: thread context, async backup, then single-call guard around the body.
    @Override
    public void success(SkippedResources skip) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Slot 1 of the closure state holds skip, which the nested closures pass down to
        // success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VCenterManagerImpl$19$1$AjcClosure3(new Object[]{this, skip}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VCenterManagerImpl$19$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VCenterManagerImpl$19$1 completion, SkippedResources skippedResources) {
        completion.reply.setSkippedResource(skippedResources);
        completion.outer.manager.bus.reply(completion.msg, completion.reply);
        // next() follows the reply on both the success and failure paths, so the chain moves on
        // whether the sync succeeded or failed.
        completion.chain.next();
    }

    static final void success_aroundBody2(VCenterManagerImpl$19$1 completion, SkippedResources skippedResources) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new VCenterManagerImpl$19$1$AjcClosure1(new Object[]{completion, skippedResources}));
    }

    static final void fail_aroundBody4(VCenterManagerImpl$19$1 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.outer.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(VCenterManagerImpl$19$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new VCenterManagerImpl$19$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

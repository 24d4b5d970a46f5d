/*
 * Completion for a reclaim-space chain task that turns a freed-byte count or an error into a reply
 * to the waiting message. Each callback first runs the thread-context before advice, then
 * AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice, and only after
 * that reaches doSuccess or doFail. Both bodies clear the storage's GC-task flag, fill the shared
 * reply, send it and call next() on the chain as their last step.
 */
package org.fenlario.storage.backup.imagestore;

class ImageStoreBackupStorage$19$1 extends org.fenlario.header.core.ReturnValueCompletion<Long> {

    /**
     * Gives access to the storage for the GC flag and the message bus.
     */
    final ImageStoreBackupStorage$19 outer;

    private final ReclaimSpaceFromImageStoreReply reply;

    private final ReclaimSpaceFromImageStoreMsg msg;

    /**
     * Chain handed over by the task's run; this completion, not run, calls next() on it.
     */
    private final org.fenlario.core.thread.SyncTaskChain chain;

/**
 * AOP Advice Methos
 */
    @Override
    public void success(Long freed) {
        // Thread context is set before the around advice, whose closure leads to
        // doSuccessSingleCall.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ImageStoreBackupStorage$19$1$AjcClosure3(new Object[]{ this, freed}));
    }

    
    /**
     * AOP Advice Methos
     */
    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        // Failure follows the same layering as success and ends in doFail.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ImageStoreBackupStorage$19$1$AjcClosure7(new Object[]{ this, errorCode}));
    }

    
    /**
     * Clears the GC flag first, then records the freed count and replies.
     */
    static final void doSuccess(ImageStoreBackupStorage$19$1 this$19$1, Long freed) {
        this$19$1.outer.storage.setImageStoreGCTaskStatus(false);
        this$19$1.reply.setFreedSpaceInBytes(freed);
        this$19$1.outer.storage.bus.reply(this$19$1.msg, this$19$1.reply);
        // Called after the reply is sent, so the chain moves on only once this message has been
        // answered.
        this$19$1.chain.next();
    }

    
    /**
     * The inner completion closure.
     *
     */
    static final void doSuccessSingleCall(ImageStoreBackupStorage$19$1 outerFinal, Long freed) {
        // Wraps doSuccess in CompletionSingleCallAspect around advice through a closure that holds
        // this completion and the freed count.
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(outerFinal, new ImageStoreBackupStorage$19$1$AjcClosure1(new Object[]{ outerFinal, freed}));
    }

    
    /**
     * Mirrors doSuccess but stores the error instead of a freed count; the flag is reset and the
     * chain advanced on failure as well.
     */
    static final void doFail(ImageStoreBackupStorage$19$1 this$19$1, org.fenlario.header.errorcode.ErrorCode errorCode) {
        this$19$1.outer.storage.setImageStoreGCTaskStatus(false);
        this$19$1.reply.setError(errorCode);
        this$19$1.outer.storage.bus.reply(this$19$1.msg, this$19$1.reply);
        this$19$1.chain.next();
    }

    
    /**
     * The inner completion closure.
     *
     */
    static final void doFailSingleCall(ImageStoreBackupStorage$19$1 outerFinal, org.fenlario.header.errorcode.ErrorCode code) {
        // Wraps doFail in CompletionSingleCallAspect around advice through a closure that holds
        // this completion and the error code.
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(outerFinal, new ImageStoreBackupStorage$19$1$AjcClosure5(new Object[]{ outerFinal, code}));
    }

    
    /**
     * The task's doRun passes its own reply and msg here, so the reply sent by this completion is
     * the one the task holds.
     */
    ImageStoreBackupStorage$19$1(ImageStoreBackupStorage$19 outer,  org.fenlario.header.core.AsyncBackup aspectParam_0,  org.fenlario.header.core.AsyncBackup[] aspectParam_1, ReclaimSpaceFromImageStoreReply reply, ReclaimSpaceFromImageStoreMsg msg, org.fenlario.core.thread.SyncTaskChain chain)  {
        super(aspectParam_0,aspectParam_1);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
// Runs the thread-context after advice once all fields are assigned.
org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

        }

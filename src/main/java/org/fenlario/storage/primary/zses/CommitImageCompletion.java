/*
 * Handles the asynchronous result of committing a volume as an image: it stores the
 * CommitVolumeAsImageRsp, reports progress and advances the workflow trigger. success and fail
 * enter the thread-context before-advice, then go through an AsyncBackupAspect around-advice whose
 * closure calls successAdvice or failAdvice. Those pass through a CompletionSingleCallAspect
 * around-advice whose closure reaches successBody or failBody, the only places that call next or
 * fail on the trigger.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.ProgressUtils;

class CommitImageCompletion extends ReturnValueCompletion<ZsesKvmBackend.CommitVolumeAsImageRsp> {
    /**
     * Owning CommitSnapshotFlow; successBody stores the response one level further out, on
     * outer.outer.cvRsp.
     */
    final CommitSnapshotFlow outer;

    /**
     * Workflow step to resume; it gets next on success and fail with the error code on failure.
     */
    private final FlowTrigger trigger;

    CommitImageCompletion(CommitSnapshotFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Applies the thread-context after-advice to the new instance once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ZsesKvmBackend.CommitVolumeAsImageRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the response; the success advice closure reads
        // the response back from slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CommitImageCompletionSuccessAdviceClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CommitImageCompletionFailAdviceClosure(args));
    }

    static final void successBody(CommitImageCompletion completion, ZsesKvmBackend.CommitVolumeAsImageRsp returnValue) {
        // Stored before next() so that the steps the trigger runs afterwards can read the commit
        // response.
        completion.outer.outer.cvRsp = returnValue;
        // Marks the "15-30" progress stage as finished, placing this step after the snapshot stage
        // "0-15".
        ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("15-30"));
        completion.trigger.next();
    }

    // guards the success body so it runs only once
    static final void successAdvice(CommitImageCompletion completion, ZsesKvmBackend.CommitVolumeAsImageRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Same layout as in success: completion at 0, response at 1, which the body closure reads
        // back.
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CommitImageCompletionSuccessBodyClosure(args));
    }

    static final void failBody(CommitImageCompletion completion, ErrorCode errorCode) {
        // Forwards the error code unchanged, so the workflow fails with the commit's own error.
        completion.trigger.fail(errorCode);
    }

    // guards the fail body so it runs only once
    static final void failAdvice(CommitImageCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CommitImageCompletionFailBodyClosure(args));
    }
}

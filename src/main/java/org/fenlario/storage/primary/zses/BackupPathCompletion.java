/*
 * Handles the asynchronous result of a request that yields an install path as a String: it records
 * the path, reports progress and moves the workflow on through its FlowTrigger. success and fail
 * each enter the thread-context before-advice, then hand their arguments to an AsyncBackupAspect
 * around-advice through a closure. That closure calls successAdvice or failAdvice, which pass
 * through a CompletionSingleCallAspect around-advice whose closure finally calls successBody or
 * failBody. The trigger is advanced (next) or stopped (fail) only from those two body methods.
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

class BackupPathCompletion extends ReturnValueCompletion<String> {
    /**
     * Typed as ZsesKvmBackend$27$3; successBody writes the received path through its this$1 field.
     */
    final ZsesKvmBackend$27$3 outer;

    /**
     * Workflow step to resume once the result arrives; successBody calls next on it and failBody
     * calls fail.
     */
    private final FlowTrigger trigger;

    BackupPathCompletion(ZsesKvmBackend$27$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Applies the thread-context after-advice to the new instance once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String installPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the path; the success advice closure reads the
        // path back from slot 1 of this array.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = installPath;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BackupPathCompletionSuccessAdviceClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BackupPathCompletionFailAdviceClosure(args));
    }

    static final void successBody(BackupPathCompletion completion, String installPath) {
        // Stored before next() so that later steps started by the trigger can read the path.
        completion.outer.this$1.backupStorageInstallPath = installPath;
        // Marks the "30-90" progress stage as finished by reporting its end value.
        ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("30-90"));
        completion.trigger.next();
    }

    // guards the success body so it runs only once
    static final void successAdvice(BackupPathCompletion completion, String installPath) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Same two-slot layout as in success: completion at 0, path at 1, which the body closure
        // reads back.
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = installPath;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BackupPathCompletionSuccessBodyClosure(args));
    }

    static final void failBody(BackupPathCompletion completion, ErrorCode errorCode) {
        // The error code is passed on unchanged, so the workflow fails with the same error the
        // request reported.
        completion.trigger.fail(errorCode);
    }

    // guards the fail body so it runs only once
    static final void failAdvice(BackupPathCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BackupPathCompletionFailBodyClosure(args));
    }
}

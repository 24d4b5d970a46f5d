/*
 * Forwards the result of a volume commit to the caller's completion, passing it through two layers
 * of aspect advice on the way. success and fail first run the SetThreadContextAspect
 * before-advice, then hand a closure to the AsyncBackupAspect around-advice. That closure calls
 * the matching SingleCall method, which wraps a second closure in CompletionSingleCallAspect
 * around-advice, and only that inner closure reaches invokeSuccess or invokeFail. Those two pass
 * the value on unchanged to the wrapped completion.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CommitVolumeCompletion extends ReturnValueCompletion<LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp> {
    /**
     * The caller's completion, which receives the final reply or error. It is a raw type, so the
     * CommitVolumeAsImageRsp is passed to it without a generic type check.
     */
    private final ReturnValueCompletion completion;

    CommitVolumeCompletion(
            final LocalStorageImageStoreKvmBackend backend,
            final AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
            ReturnValueCompletion completion){
        super(__asyncBackup, __asyncBackups);
        this.backend = backend;
        this.completion = completion;
        // This runs last, after backend and completion are assigned, so the after-advice receives
        // a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is set first, then the async backup advice runs around the single-call wrapper
    @Override
    public void success(org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CommitVolumeCompletionSuccessClosure(new java.lang.Object[]{this, result}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Mirrors success on the failure side: the closure captures this and the error code as
        // state[0] and state[1], and its run method reads the error code back from state[1].
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CommitVolumeCompletionFailClosure(new java.lang.Object[]{this, errorCode}));
    }

    final LocalStorageImageStoreKvmBackend backend;

    /**
     * This is the innermost success step, reached only through the single-call closure; it hands
     * the commit reply to the caller as received.
     */
    static final void invokeSuccess(CommitVolumeCompletion self, org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp result) {
        self.completion.success(result);
    }

    /**
     * Puts the success path under CompletionSingleCallAspect around-advice; the closure captures
     * the completion and the reply so the advice can proceed into invokeSuccess.
     */
    static final void invokeSuccessSingleCall(CommitVolumeCompletion organizeAndProceed, org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp result) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(organizeAndProceed, new CommitVolumeCompletionSingleCallSuccessClosure(new java.lang.Object[]{organizeAndProceed, result}));
    }

    /**
     * This is the innermost failure step; the error code goes to the caller's completion
     * unchanged.
     */
    static final void invokeFail(CommitVolumeCompletion self, ErrorCode err) {
        self.completion.fail(err);
    }

    static final void invokeFailSingleCall(CommitVolumeCompletion organizeAndProceed, ErrorCode err) {
        // The failure counterpart of invokeSuccessSingleCall, which routes through the single-call
        // around-advice before invokeFail runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(organizeAndProceed, new CommitVolumeCompletionSingleCallFailClosure(new java.lang.Object[]{organizeAndProceed, err}));
    }
}

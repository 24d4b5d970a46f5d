/*
 * Turns the reply to a create-template-from-volume request into a result for the caller, passing
 * through two layers of aspect advice like the commit completion does. success and fail run the
 * SetThreadContextAspect before-advice, then an AsyncBackupAspect around-closure. That closure
 * calls the SingleCall method, which wraps a further closure in CompletionSingleCallAspect advice
 * before invokeSuccess or invokeFail runs. On success, the caller receives the temporary template
 * path fixed at construction rather than anything taken from the reply. On failure, the error code
 * is forwarded as is.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

class CreateTemplateCompletion extends ReturnValueCompletion<LocalStorageKvmBackend.CreateTemplateFromVolumeRsp> {
    /**
     * The caller's completion. It is raw, so it accepts the String path even though this class is
     * typed on the reply.
     */
    private final ReturnValueCompletion completion;

    /**
     * The path handed to the caller on success; it is set once in the constructor and is never
     * read from the reply.
     */
    private final String temporaryTemplatePath;

    CreateTemplateCompletion(
            final org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend backend,
            final AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
            ReturnValueCompletion completion, String temporaryTemplatePath){
        super(__asyncBackup, __asyncBackups);
        this.backend = backend;
        this.completion = completion;
        this.temporaryTemplatePath = temporaryTemplatePath;
        // This runs after all three fields are assigned, so the after-advice sees the completed
        // instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is set first, then the async backup advice runs around the single-call wrapper
    @Override
    public void success(LocalStorageKvmBackend.CreateTemplateFromVolumeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CreateTemplateCompletionSuccessClosure(new java.lang.Object[]{this, returnValue}));

    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // The failure path uses its own before-advice and around-advice, with the error code
        // carried in the closure as state[1].
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CreateTemplateCompletionFailClosure(new java.lang.Object[]{this, errorCode}));
    }

    final LocalStorageImageStoreKvmBackend backend;

    // the reply is not used; the caller gets the temporary template path
    static final void invokeSuccess(CreateTemplateCompletion self, LocalStorageKvmBackend.CreateTemplateFromVolumeRsp rsp) {
        self.completion.success(self.temporaryTemplatePath);
    }

    /**
     * Wraps the success step in CompletionSingleCallAspect around-advice; the closure carries this
     * and the reply, and its run method goes on to invokeSuccess.
     */
    static final void invokeSuccessSingleCall(CreateTemplateCompletion organizeAndProceed, LocalStorageKvmBackend.CreateTemplateFromVolumeRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(organizeAndProceed, new CreateTemplateCompletionSingleCallSuccessClosure(new java.lang.Object[]{organizeAndProceed, rsp}));
    }

    /**
     * This is the innermost failure step; the caller gets the error code unchanged and gets no
     * path.
     */
    static final void invokeFail(CreateTemplateCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void invokeFailSingleCall(CreateTemplateCompletion organizeAndProceed, ErrorCode errorCode) {
        // The failure counterpart of invokeSuccessSingleCall, which applies the single-call
        // around-advice before invokeFail.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(organizeAndProceed, new CreateTemplateCompletionSingleCallFailClosure(new java.lang.Object[]{organizeAndProceed, errorCode}));
    }
}

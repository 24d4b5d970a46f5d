/*
 * Completion for a clean-image-meta request sent to a KVM agent: whatever the outcome, it replies
 * on the backend's bus to the stored message, using the reply object it was built with. Each
 * callback first runs the thread-context before-advice and then hands a closure to the
 * async-backup around advice. On success, closure 3 leads to success_aroundBody2, which wraps
 * closure 1 in the single-call around advice so success_aroundBody0 finally sends the reply. The
 * success and failure bodies share the stored msg and reply.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.primary.local.LocalStorageKvmBackend;

class LocalStorageImageStoreKvmBackend$1 extends ReturnValueCompletion<LocalStorageKvmBackend.AgentResponse> {
    private final CleanImageMetaOnPrimaryStorageMsg msg;
    private final CleanImageMetaOnPrimaryStorageReply reply;
    /**
     * Owning backend; both bodies send the reply through its bus.
     */
    final LocalStorageImageStoreKvmBackend backend;
    
    LocalStorageImageStoreKvmBackend$1(LocalStorageImageStoreKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, CleanImageMetaOnPrimaryStorageMsg msg, CleanImageMetaOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
        // Called last, once every field is assigned, so the thread-context aspect sees a fully
        // built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(LocalStorageKvmBackend.AgentResponse rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // rsp is captured as state slot 1 of the closure; the around advice decides whether to
        // proceed into success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LocalStorageImageStoreKvmBackend$1$AjcClosure3(new Object[] {this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LocalStorageImageStoreKvmBackend$1$AjcClosure7(new Object[] {this, errorCode}));
    }

    static final void success_aroundBody0(LocalStorageImageStoreKvmBackend$1 completion, LocalStorageKvmBackend.AgentResponse rsp) {
        // The agent response is not read here; success sends the reply untouched, with no error
        // set on it.
        completion.backend.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(LocalStorageImageStoreKvmBackend$1 completion, LocalStorageKvmBackend.AgentResponse response) {
        // Adds the single-call around advice as an inner layer, so the reply in
        // success_aroundBody0 is sent only if that advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new LocalStorageImageStoreKvmBackend$1$AjcClosure1(new Object[] {completion, response}));
    }

    static final void fail_aroundBody4(LocalStorageImageStoreKvmBackend$1 completion, ErrorCode errorCode) {
        // The error is set on the shared reply before it is sent, so the requester gets the same
        // reply object marked as failed.
        completion.reply.setError(errorCode);
        completion.backend.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(LocalStorageImageStoreKvmBackend$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new LocalStorageImageStoreKvmBackend$1$AjcClosure5(new Object[] {completion, errorCode}));
    }
}

/*
 * Adapts a revert-volume response into a reply for reinitialising a root volume from a template,
 * and reports it or a failure to a wrapped ReturnValueCompletion. success() and fail() each run
 * thread-context advice first. Each then hands this and its argument in a closure to
 * AsyncBackupAspect advice. On failure, ReInitRootVolumeCompletionAjcClosure7 leads to
 * fail_aroundBody6. That method's closure, run through CompletionSingleCallAspect advice, reaches
 * fail_aroundBody4 and the wrapped fail. success_aroundBody0 builds the reply from the response's
 * new install path.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

class ReInitRootVolumeCompletion extends ReturnValueCompletion<ZsesKvmBackend.RevertVolumeFromSnapshotRsp> {
    /**
     * Raw type: it receives either the reply object built in success_aroundBody0 or the error
     * code.
     */
    private final ReturnValueCompletion completion;
    final ZsesKvmBackend backend;

    ReInitRootVolumeCompletion(final ZsesKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Called only after backend and completion are set, so the thread-context advice sees the
        // finished object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ZsesKvmBackend.RevertVolumeFromSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesKvmBackend$18$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // The error code sits at index 1: ReInitRootVolumeCompletionAjcClosure7 reads state[1] and
        // casts it to ErrorCode, so this order must hold.
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ReInitRootVolumeCompletionAjcClosure7(os));
    }

    static final void success_aroundBody0(ReInitRootVolumeCompletion self, ZsesKvmBackend.RevertVolumeFromSnapshotRsp rsp) {
        // Only the new install path is copied. For example, a response path of /vol/a gives a
        // reply whose new install path is /vol/a, and no other field is set here.
        ReInitRootVolumeFromTemplateOnPrimaryStorageReply ret = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
        ret.setNewVolumeInstallPath(rsp.getNewVolumeInstallPath());
        self.completion.success(ret);
    }

    // runs the success body under the single-call guard
    static final void success_aroundBody2(ReInitRootVolumeCompletion self, ZsesKvmBackend.RevertVolumeFromSnapshotRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ZsesKvmBackend$18$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ReInitRootVolumeCompletion self, ErrorCode errorCode) {
        // Forwards the error code unchanged to the wrapped completion.
        self.completion.fail(errorCode);
    }

    // runs the failure body under the single-call guard
    static final void fail_aroundBody6(ReInitRootVolumeCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ReInitRootVolumeCompletionAjcClosure5(os));
    }
}

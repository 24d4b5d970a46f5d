/*
 * Turns a revert-volume-from-snapshot response into a primary-storage revert reply, and reports it
 * or a failure to a wrapped ReturnValueCompletion. success(rsp) runs thread-context advice, then
 * passes this and rsp through AsyncBackupAspect advice to success_aroundBody2. From there they go
 * through CompletionSingleCallAspect advice to success_aroundBody0, which builds the reply. fail
 * takes the matching route through fail_aroundBody6 and fail_aroundBody4. Each step runs only if
 * the advice invokes the closure it received.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class RevertVolumeCompletion extends ReturnValueCompletion<ZsesKvmBackend.RevertVolumeFromSnapshotRsp> {
    /**
     * Raw type: it receives either the RevertVolumeFromSnapshotOnPrimaryStorageReply built in
     * success_aroundBody0 or the error code.
     */
    private final ReturnValueCompletion completion;
    final ZsesKvmBackend backend;

    RevertVolumeCompletion(final ZsesKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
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
        // The response sits at index 1. Both RevertVolumeCompletionAjcClosure3 and
        // RevertVolumeCompletionAjcClosure1 read it as state[1], so both arrays must keep this
        // order.
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new RevertVolumeCompletionAjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new RevertVolumeCompletionAjcClosure7(os));
    }

    static final void success_aroundBody0(RevertVolumeCompletion self, ZsesKvmBackend.RevertVolumeFromSnapshotRsp rsp) {
        // Only the new install path is copied. For example, a response path of /vol/b gives a
        // reply whose new install path is /vol/b, and no other field is set here.
        RevertVolumeFromSnapshotOnPrimaryStorageReply ret = new RevertVolumeFromSnapshotOnPrimaryStorageReply();
        ret.setNewVolumeInstallPath(rsp.getNewVolumeInstallPath());
        self.completion.success(ret);
    }

    // runs the success body under the single-call guard
    static final void success_aroundBody2(RevertVolumeCompletion self, ZsesKvmBackend.RevertVolumeFromSnapshotRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new RevertVolumeCompletionAjcClosure1(os));
    }

    static final void fail_aroundBody4(RevertVolumeCompletion self, ErrorCode errorCode) {
        // Forwards the error code unchanged to the wrapped completion.
        self.completion.fail(errorCode);
    }

    // runs the failure body under the single-call guard
    static final void fail_aroundBody6(RevertVolumeCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new RevertVolumeCompletionAjcClosure5(os));
    }
}

/*
 * Completion for reverting a volume from a snapshot. On success it forwards the reply it receives
 * straight to the sender of the revert message; on failure it sets the error on a reply given at
 * construction and sends that instead. Each callback passes through thread-context advice first,
 * then async-backup around advice, then single-call around advice, and the actual reply happens in
 * the innermost static body. Closures and bodies are paired by number: closure 3 calls body 2,
 * which wraps closure 1, which calls body 0. Closure 7, body 6, closure 5 and body 4 do the same
 * for failures.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$17 extends ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> {
    final ZsesPrimaryStorageBase primaryStorage;
    private final RevertVolumeFromSnapshotOnPrimaryStorageMsg msg;
    /**
     * Prepared reply, used only on the failure path; on success the backend's own reply is sent.
     */
    private final RevertVolumeFromSnapshotOnPrimaryStorageReply reply;

    ZsesPrimaryStorageBase$17(ZsesPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] otherBackups, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, RevertVolumeFromSnapshotOnPrimaryStorageReply reply) {
        super(backup, otherBackups);
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(RevertVolumeFromSnapshotOnPrimaryStorageReply returnValue) {
        // async-backup advice wraps the single-call advice, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$17$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // async-backup advice wraps the single-call advice, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$17$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$17 completion,
            RevertVolumeFromSnapshotOnPrimaryStorageReply returnValue) {
        // Sends the backend's reply object itself, so the fields it set reach the sender
        // unchanged.
        completion.primaryStorage.bus.reply(completion.msg, returnValue);
    }

    static final void success_aroundBody2(ZsesPrimaryStorageBase$17 completion,
            RevertVolumeFromSnapshotOnPrimaryStorageReply returnValue) {
        // The single-call advice decides whether the body behind closure 1 runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$17$AjcClosure1(new Object[]{completion, returnValue}));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$17 completion, ErrorCode errorCode) {
        // The error is placed on the reply prepared by the caller, not on a new one.
        completion.reply.setError(errorCode);
        completion.primaryStorage.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$17 completion, ErrorCode errorCode) {
        // Failure mirrors success: the single-call advice decides whether the body behind closure
        // 5 runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$17$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

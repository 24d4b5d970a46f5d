/*
 * Adapts the result of an offline snapshot merge into a caller's completion. On success it hands
 * the caller a prepared MergeVolumeSnapshotOnPrimaryStorageReply and ignores the agent response;
 * on failure it forwards the error unchanged. Each public callback first runs thread-context
 * advice, then passes a closure holding this callback and its argument to the async-backup around
 * advice. The static aroundBody methods are the layers those closures call: success_aroundBody2
 * and fail_aroundBody6 wrap the real bodies in the single-call around advice.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

class ZsesKvmBackend$21 extends ReturnValueCompletion<ZsesKvmBackend.OfflineMergeSnapshotRsp> {
    final ZsesKvmBackend zsesKvmBackend;
    /**
     * Outer completion that receives the final outcome; it is raw-typed, so success can pass the
     * prepared reply without a generic check.
     */
    private final ReturnValueCompletion completion;
    /**
     * Reply built before the merge began and returned as-is on success, so no field of the merge
     * response reaches the caller.
     */
    private final MergeVolumeSnapshotOnPrimaryStorageReply ret;

    ZsesKvmBackend$21(ZsesKvmBackend zsesKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, MergeVolumeSnapshotOnPrimaryStorageReply mergeVolumeSnapshotOnPrimaryStorageReply) {
        this.zsesKvmBackend = zsesKvmBackend;
        this.completion = returnValueCompletion;
        this.ret = mergeVolumeSnapshotOnPrimaryStorageReply;
        super(backup, backups);
        // Runs after construction so thread-context advice can attach its state to this callback
        // before it is handed off.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ZsesKvmBackend.OfflineMergeSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        // The closure array holds this callback at index 0 and the response at index 1; the
        // payload is read from index 1, so this order must be kept.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new OfflineMergeSnapshotCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new OfflineMergeSnapshotCompletionAjcClosure7(args));
    }

    // original success body, reached through the single-call advice
    static final void success_aroundBody0(ZsesKvmBackend$21 callback, ZsesKvmBackend.OfflineMergeSnapshotRsp rsp) {
        // The rsp argument is never read; reaching this body is itself the success signal.
        callback.completion.success(callback.ret);
    }

    static final void success_aroundBody2(ZsesKvmBackend$21 callback, ZsesKvmBackend.OfflineMergeSnapshotRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = rsp;
        // Second layer: the single-call advice receives a closure that leads to
        // success_aroundBody0 when it proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new OfflineMergeSnapshotCompletionAjcClosure1(args));
    }

    // original fail body, reached through the single-call advice
    static final void fail_aroundBody4(ZsesKvmBackend$21 callback, ErrorCode err) {
        // The error is passed through untouched, with no logging or wrapping.
        callback.completion.fail(err);
    }

    static final void fail_aroundBody6(ZsesKvmBackend$21 callback, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new OfflineMergeSnapshotCompletionAjcClosure5(args));
    }
}

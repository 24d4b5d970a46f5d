/*
 * Completes a snapshot request. On success it records a resource reference for the snapshot on the
 * given host, then replies to the TakeSnapshotMsg with the reply it received. On failure it
 * replies with a new TakeSnapshotReply that carries the error. Each entry point first runs the
 * SetThreadContextAspect before-advice and then enters the AsyncBackupAspect around-advice through
 * an outer closure. That closure's run calls success_aroundBody2 or fail_aroundBody6, which enter
 * the CompletionSingleCallAspect around-advice through an inner closure, and only that inner
 * closure reaches the real body. The snapshot inventory, host uuid and message are fixed at
 * construction and are read only by the bodies.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

class ZsesPrimaryStorageBase$4 extends ReturnValueCompletion<TakeSnapshotReply> {
    final ZsesPrimaryStorageBase base;
    private final VolumeSnapshotInventory sp;
    private final String hostUuid;
    private final TakeSnapshotMsg msg;

    ZsesPrimaryStorageBase$4(ZsesPrimaryStorageBase base, AsyncBackup one, AsyncBackup[] others,
            VolumeSnapshotInventory sp, String hostUuid, TakeSnapshotMsg msg) {
        this.base = base;
        this.sp = sp;
        this.hostUuid = hostUuid;
        this.msg = msg;
        super(one, others);
        // Applies the HasThreadContextAspect after-advice to the completion once its fields and
        // superclass are set up.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(TakeSnapshotReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // runs through the async backup advice, then the single-call advice, then the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$4$AjcClosure7(args));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$4 completion, TakeSnapshotReply returnValue) {
        // Records the snapshot's uuid under the type name VolumeSnapshotVO, with the size from the
        // reply's inventory, on hostUuid. This happens before the reply goes out, so the reference
        // already exists by the time msg is answered.
        completion.base.createResourceRefVO(completion.sp.getUuid(), VolumeSnapshotVO.class.getSimpleName(), returnValue.getInventory().getSize(), completion.hostUuid);

        completion.base.bus.reply(completion.msg, returnValue);
    }

    static final void success_aroundBody2(ZsesPrimaryStorageBase$4 completion, TakeSnapshotReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$4$AjcClosure1(args));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$4 completion, ErrorCode errorCode) {
        // Failure builds a fresh reply instead of reusing one, and records no resource reference.
        TakeSnapshotReply reply = new TakeSnapshotReply();
        reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, reply);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$4 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$4$AjcClosure5(args));
    }
}

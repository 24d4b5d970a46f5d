/*
 * Completion that answers a MergeVolumeSnapshotOnPrimaryStorageMsg on the storage's bus once the
 * snapshot merge finishes. Both success and fail first apply the thread-context before advice. The
 * call is then routed through the AsyncBackup and CompletionSingleCall around advice by way of the
 * numbered closure classes. The last step reached either forwards the received reply unchanged, or
 * builds a new reply that carries only the ErrorCode, so the message is answered whichever way the
 * merge ends.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$15 extends ReturnValueCompletion<MergeVolumeSnapshotOnPrimaryStorageReply> {
    /**
     * Owning storage; the static bodies reach its bus through the completion argument in order to
     * send the reply.
     */
    final ZsesPrimaryStorageBase storage;
    private final MergeVolumeSnapshotOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$15(ZsesPrimaryStorageBase zsesPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, MergeVolumeSnapshotOnPrimaryStorageMsg mergeVolumeSnapshotOnPrimaryStorageMsg) {
        super(asyncBackup, asyncBackupArr);
        this.storage = zsesPrimaryStorageBase;
        this.msg = mergeVolumeSnapshotOnPrimaryStorageMsg;
        // Applies the HasThreadContextAspect after-advice to the new instance once its fields are
        // set, before success or fail can be called.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven chain: thread context, then AsyncBackup around, then CompletionSingleCall around the body
    @Override
    public void success(MergeVolumeSnapshotOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$15$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$15$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$15 completion, MergeVolumeSnapshotOnPrimaryStorageReply returnValue) {
        completion.storage.bus.reply(completion.msg, returnValue);
    }

    /**
     * Reached through AjcClosure3 from the AsyncBackup advice; it passes AjcClosure1 to the
     * CompletionSingleCall advice, which leads to the reply sent in success_aroundBody0.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$15 completion, MergeVolumeSnapshotOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$15$AjcClosure1(new Object[]{completion, returnValue}));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$15 completion, ErrorCode errorCode) {
        // A fresh reply with the error set, so the requester still gets an answer when the merge
        // failed.
        MergeVolumeSnapshotOnPrimaryStorageReply r = new MergeVolumeSnapshotOnPrimaryStorageReply();
        r.setError(errorCode);
        completion.storage.bus.reply(completion.msg, r);
    }

    /**
     * Reached through AjcClosure7; it wraps the error-reply body in the CompletionSingleCall
     * advice using AjcClosure5.
     */
    static final void fail_aroundBody6(ZsesPrimaryStorageBase$15 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$15$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

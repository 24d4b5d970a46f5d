/*
 * Completion that answers a SyncVolumeSizeOnPrimaryStorageMsg on the storage's bus once the size
 * sync finishes. Callers invoke success or fail, and each first applies the thread-context advice.
 * Each then passes through nested AspectJ around advice by way of the numbered closure classes
 * until the static body reached last sends the reply. On success, the received reply object is
 * forwarded as is. On failure, a new reply carrying the ErrorCode is sent, so the message gets an
 * answer on both paths.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$14 extends ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> {
    /**
     * Owning storage whose bus sends the reply; the static bodies reach it through their
     * completion argument.
     */
    final ZsesPrimaryStorageBase storage;
    private final SyncVolumeSizeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$14(ZsesPrimaryStorageBase zsesPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncVolumeSizeOnPrimaryStorageMsg syncVolumeSizeOnPrimaryStorageMsg) {
        super(asyncBackup, asyncBackupArr);
        this.storage = zsesPrimaryStorageBase;
        this.msg = syncVolumeSizeOnPrimaryStorageMsg;
        // Applies the HasThreadContextAspect after-advice to this instance at the end of
        // construction, before any success or fail call can run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven chain: thread context, then AsyncBackup around, then CompletionSingleCall around the body
    @Override
    public void success(SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$14$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$14$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$14 completion, SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        completion.storage.bus.reply(completion.msg, returnValue);
    }

    /**
     * Reached through AjcClosure3 from the AsyncBackup advice; it hands AjcClosure1 to the
     * CompletionSingleCall advice, which leads to the reply in success_aroundBody0.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$14 completion, SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$14$AjcClosure1(new Object[]{completion, returnValue}));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$14 completion, ErrorCode errorCode) {
        // An empty reply with only its error set, so the requester still receives an answer when
        // the sync failed.
        SyncVolumeSizeOnPrimaryStorageReply r = new SyncVolumeSizeOnPrimaryStorageReply();
        r.setError(errorCode);
        completion.storage.bus.reply(completion.msg, r);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$14 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$14$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

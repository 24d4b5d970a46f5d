/*
 * Handles the storage agent's answer to a take-snapshot request. On success it fills the snapshot
 * inventory from the response and replies to the original message. On failure it puts the error on
 * the reply and replies. Each public callback first runs a thread-context before-advice, then
 * hands a closure to an around advice. That closure calls aroundBody2 or aroundBody6, which wraps
 * the real body in a second closure for another around advice, so aroundBody0 or aroundBody4 runs
 * only when both advices proceed. Both paths end with reply() and then completion.done().
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

class XskyPrimaryStorageBackend$4 extends ReturnValueCompletion<CephPrimaryStorageBase.CreateSnapshotRsp> {
    
        final XskyPrimaryStorageBackend backend;
        /**
         * Inventory received at construction; it is filled in place on success and then attached
         * to the reply, so that same object is what gets sent back.
         */
        private final VolumeSnapshotInventory snapshot;
        private final TakeSnapshotReply reply;
        private final TakeSnapshotMsg msg;
        /**
         * Signalled after the reply on both paths, so whatever waits on it resumes only once the
         * requester has been answered.
         */
        private final NoErrorCompletion completion;
    
    XskyPrimaryStorageBackend$4 (XskyPrimaryStorageBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, VolumeSnapshotInventory inventory, TakeSnapshotReply reply, TakeSnapshotMsg msg, NoErrorCompletion completion) {
            super(asyncBackup, asyncBackups);
            
             {
                this.backend = backend;
                this.snapshot = inventory;
                this.reply = reply;
                this.msg = msg;
                this.completion = completion;
            }
            // Runs after every field is assigned, so the advice receives a fully built callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

    
    @Override
    public void success(CephPrimaryStorageBase.CreateSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$4$AjcClosure3(new Object[]{this, rsp}));
    }
    
    
    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$4$AjcClosure7(new Object[]{this, err}));
    }
    
    
    static final void success_aroundBody0(XskyPrimaryStorageBackend$4 inst, CephPrimaryStorageBase.CreateSnapshotRsp rsp) {
    // A missing actual size is recorded as 0 instead of unboxing null. For example, null gives 0
    // and 1073741824 gives 1073741824.
    long asize = rsp.getActualSize() == null? 0 : rsp.getActualSize();
    inst.snapshot.setSize(asize);
    // The primary storage UUID comes from the backend's own record, not from the response.
    inst.snapshot.setPrimaryStorageUuid(inst.backend.self.getUuid());
    inst.snapshot.setPrimaryStorageInstallPath(rsp.getInstallPath());
    inst.snapshot.setType(VolumeSnapshotConstant.STORAGE_SNAPSHOT_TYPE.toString());
    inst.snapshot.setFormat("raw");
    inst.reply.setInventory(inst.snapshot);
    inst.backend.bus.reply(inst.msg, inst.reply);
    inst.completion.done();
    }
    
    
    static final void success_aroundBody2(XskyPrimaryStorageBackend$4 inst, CephPrimaryStorageBase.CreateSnapshotRsp rsp) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(inst, new XskyPrimaryStorageBackend$4$AjcClosure1(new Object[]{inst, rsp}));
    }
    
    
    static final void fail_aroundBody4(XskyPrimaryStorageBackend$4 inst, ErrorCode err) {
    // No inventory is set on this path, only the error, which makes the sent reply a failed one.
    inst.reply.setError(err);
    inst.backend.bus.reply(inst.msg, inst.reply);
    inst.completion.done();
    }
    
    
    static final void fail_aroundBody6(XskyPrimaryStorageBackend$4 inst, ErrorCode err) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(inst, new XskyPrimaryStorageBackend$4$AjcClosure5(new Object[]{inst, err}));
    }
    
}

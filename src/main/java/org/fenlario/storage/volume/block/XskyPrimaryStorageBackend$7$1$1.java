/*
 * Handles the answer to a rollback-snapshot request as one step of a workflow. Success copies the
 * reported size into the revert reply and moves the flow on with trigger.next(). Failure stops the
 * flow with trigger.fail(errorCode). No message is sent here; the reply is only filled. Each
 * public callback runs a thread-context before-advice, then a chain of closures through two around
 * advices, so the body in success_aroundBody0 or fail_aroundBody4 runs only when both proceed.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

class XskyPrimaryStorageBackend$7$1$1 extends ReturnValueCompletion<CephPrimaryStorageBase.RollbackSnapshotRsp> {
    
        final XskyPrimaryStorageBackend$7$1 outer;
        /**
         * Reply held from construction; only its size is set here, and only on success.
         */
        private final RevertVolumeFromSnapshotOnPrimaryStorageReply reply;
        /**
         * Flow step to resume; each body run calls exactly one of next() or fail() on it.
         */
        private final FlowTrigger trigger;
    
    XskyPrimaryStorageBackend$7$1$1 (XskyPrimaryStorageBackend$7$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, RevertVolumeFromSnapshotOnPrimaryStorageReply reply, FlowTrigger trigger) {
            super(asyncBackup, asyncBackups);
            
             {
                this.outer = outer;
                this.reply = reply;
                this.trigger = trigger;
            }
            // Runs after the fields are assigned, so the advice sees a fully built callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

    
    @Override
    public void success(CephPrimaryStorageBase.RollbackSnapshotRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$7$1$1$AjcClosure3(new Object[]{this, returnValue}));
    }
    
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$7$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }
    
    
    static final void success_aroundBody0(XskyPrimaryStorageBackend$7$1$1 inst, CephPrimaryStorageBase.RollbackSnapshotRsp returnValue) {
    // Size is copied as returned, with no null check, before next(), so later steps of the flow
    // read the updated reply.
    inst.reply.setSize(returnValue.getSize());
    inst.trigger.next();
    }
    
    
    static final void success_aroundBody2(XskyPrimaryStorageBackend$7$1$1 inst, CephPrimaryStorageBase.RollbackSnapshotRsp returnValue) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(inst, new XskyPrimaryStorageBackend$7$1$1$AjcClosure1(new Object[]{inst, returnValue}));
    }
    
    
    static final void fail_aroundBody4(XskyPrimaryStorageBackend$7$1$1 inst, ErrorCode errorCode) {
    // The error is passed on unchanged, and the reply is left untouched on this path.
    inst.trigger.fail(errorCode);
    }
    
    
    static final void fail_aroundBody6(XskyPrimaryStorageBackend$7$1$1 inst, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(inst, new XskyPrimaryStorageBackend$7$1$1$AjcClosure5(new Object[]{inst, errorCode}));
    }
    
}

/*
 * Handles the answer to a delete-snapshot request on primary storage by replying to the original
 * message and then signalling the held completion. Success sends the reply as the caller built it
 * and does not read the response. Failure first sets the error code on the reply. Each public
 * callback runs a thread-context before-advice, then passes a closure to an around advice that
 * leads to aroundBody2 or aroundBody6. That step passes a second closure to another around advice,
 * which leads to the real body in aroundBody0 or aroundBody4.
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
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

class XskyPrimaryStorageBackend$6 extends ReturnValueCompletion<CephPrimaryStorageBase.DeleteSnapshotRsp> {
    
        final XskyPrimaryStorageBackend backend;
        private final DeleteSnapshotOnPrimaryStorageMsg msg;
        /**
         * Reply built by the caller; this callback only adds an error on failure and then sends
         * it.
         */
        private final DeleteSnapshotOnPrimaryStorageReply reply;
        private final NoErrorCompletion completion;
    
    XskyPrimaryStorageBackend$6 (XskyPrimaryStorageBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, DeleteSnapshotOnPrimaryStorageMsg msg, DeleteSnapshotOnPrimaryStorageReply reply, NoErrorCompletion completion) {
            super(asyncBackup, asyncBackups);
            
             {
                this.backend = backend;
                this.msg = msg;
                this.reply = reply;
                this.completion = completion;
            }
            // Invoked after the fields are assigned, so the advice receives a complete callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

    
    @Override
    public void success(CephPrimaryStorageBase.DeleteSnapshotRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new XskyPrimaryStorageBackend$6$AjcClosure3(new Object[]{this, rsp}));
    }
    
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new XskyPrimaryStorageBackend$6$AjcClosure7(new Object[]{this, errorCode}));
    }
    
    
    static final void success_aroundBody0(XskyPrimaryStorageBackend$6 inst, CephPrimaryStorageBase.DeleteSnapshotRsp rsp) {
    // The response is not read, so the reply goes out with no error set here and with whatever the
    // caller already put in it.
    inst.backend.bus.reply(inst.msg, inst.reply);
    // done() follows the reply on this path too, so waiters resume only after the requester has
    // its answer.
    inst.completion.done();
    }
    
    
    static final void success_aroundBody2(XskyPrimaryStorageBackend$6 inst, CephPrimaryStorageBase.DeleteSnapshotRsp rsp) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(inst, new XskyPrimaryStorageBackend$6$AjcClosure1(new Object[]{inst, rsp}));
    }
    
    
    static final void fail_aroundBody4(XskyPrimaryStorageBackend$6 inst, ErrorCode errorCode) {
    // The error is set before reply() so that the reply is marked as failed when it is sent.
    inst.reply.setError(errorCode);
    inst.backend.bus.reply(inst.msg, inst.reply);
    inst.completion.done();
    }
    
    
    static final void fail_aroundBody6(XskyPrimaryStorageBackend$6 inst, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(inst, new XskyPrimaryStorageBackend$6$AjcClosure5(new Object[]{inst, errorCode}));
    }
    
}

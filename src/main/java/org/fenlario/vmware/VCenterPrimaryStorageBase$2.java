/*
 * Completion callback that answers a DeleteVolumeOnPrimaryStorageMsg with a reply prepared by the
 * caller: on success it sends that reply as given, and on failure it first sets the error on it.
 * Each entry point first applies the SetThreadContextAspect before-advice and then the
 * AsyncBackupAspect around advice. That advice's closure calls an aroundBody method that wraps the
 * CompletionSingleCallAspect around advice. Its closure in turn runs the body that calls bus.reply
 * on the owning VCenterPrimaryStorageBase. The message and reply are captured at construction and
 * shared by both paths.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class VCenterPrimaryStorageBase$2 extends Completion {
    final  VCenterPrimaryStorageBase this$0;

    /**
     * x0 and x1 go to the Completion superclass; the HasThreadContextAspect after-advice runs
     * last, once the owner, message and reply fields are set.
     */
    VCenterPrimaryStorageBase$2(VCenterPrimaryStorageBase vCenterPrimaryStorageBase, AsyncBackup x0, AsyncBackup[] x1, DeleteVolumeOnPrimaryStorageMsg msg, DeleteVolumeOnPrimaryStorageReply reply) {
        super(x0, x1);
        this$0 = vCenterPrimaryStorageBase;
        val$msg = msg;
        val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    private final DeleteVolumeOnPrimaryStorageReply val$reply;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VCenterPrimaryStorageBase$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        // The error is stored at index 1 of the closure array, where AjcClosure7 and AjcClosure5
        // read it back from their state.
        final org.fenlario.header.errorcode.ErrorCode error = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VCenterPrimaryStorageBase$2$AjcClosure7(new Object[]{this, error}));
    }

    static final void success_aroundBody0(VCenterPrimaryStorageBase$2 callback) {
        // Innermost success step: the captured reply goes back for the captured message with no
        // changes made here.
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    static final void success_aroundBody2(VCenterPrimaryStorageBase$2 callback) {
        // Middle layer on success: gives the single-call advice AjcClosure1, which runs
        // success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback, new VCenterPrimaryStorageBase$2$AjcClosure1(new Object[]{callback}));
    }

    static final void fail_aroundBody4(VCenterPrimaryStorageBase$2 callback, org.fenlario.header.errorcode.ErrorCode errorCode) {
        ErrorCode error = errorCode;
        // The error is set before bus.reply, because the reply object is sent in whatever state it
        // has at that call.
        callback.val$reply.setError(error);
        callback.this$0.bus.reply(callback.val$msg, callback.val$reply);
    }

    static final void fail_aroundBody6(VCenterPrimaryStorageBase$2 callback, org.fenlario.header.errorcode.ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback, new VCenterPrimaryStorageBase$2$AjcClosure5(new Object[]{callback, error}));
    }
}

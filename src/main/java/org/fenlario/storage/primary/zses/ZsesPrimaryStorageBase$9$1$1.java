/*
 * Completion for the delete-volume-on-host step; it turns the hypervisor backend's answer into a
 * move of the workflow. On success the reply is stored on the shared flow object, where the done
 * handler later sends it, and the trigger advances; on failure the error goes to trigger.fail.
 * Each entry point applies the thread-context advice, then the async-backup around advice. That
 * advice's closure runs aroundBody2 or aroundBody6, which wrap the real bodies aroundBody0 and
 * aroundBody4 in the single-call advice.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$9$1$1 extends ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> {

    /**
     * The flow step that created this completion; its shareFlow field is how the reply reaches the
     * done handler.
     */
    final ZsesPrimaryStorageBase$9$1 outerFlow;
    /**
     * Trigger of the running flow chain: success calls next on it, and fail calls fail.
     */
    private final FlowTrigger trigger;

    ZsesPrimaryStorageBase$9$1$1(ZsesPrimaryStorageBase$9$1 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger1) {
        super(backup, backups);
        this.outerFlow = flow;
        this.trigger = trigger1;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the reply through the async-backup advice, which then applies the single-call check.
    @Override
    public void success(DeleteVolumeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$9$1$1$AjcClosure3(objArr));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$9$1$1$AjcClosure7(objArr));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$9$1$1 completion, DeleteVolumeOnPrimaryStorageReply returnValue) {
        // The reply is stored before next() so that it is already on the shared flow when the done
        // handler reads shareFlow.reply; with the order swapped, the handler could send null.
        completion.outerFlow.shareFlow.reply = returnValue;
        completion.trigger.next();
    }

    /**
     * Adds the single-call advice around the success body; AjcClosure1 gets the completion and the
     * reply in slots 0 and 1.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$9$1$1 completion, DeleteVolumeOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = completion;
        objArr[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$9$1$1$AjcClosure1(objArr));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$9$1$1 completion, ErrorCode errorCode) {
        // shareFlow.reply is left untouched here; the error handler registered in setup builds its
        // own reply from the error code.
        completion.trigger.fail(errorCode);
    }

    /**
     * Adds the single-call advice around the failure body through AjcClosure5, with the error code
     * in slot 1.
     */
    static final void fail_aroundBody6(ZsesPrimaryStorageBase$9$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = completion;
        objArr[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$9$1$1$AjcClosure5(objArr));
    }
}

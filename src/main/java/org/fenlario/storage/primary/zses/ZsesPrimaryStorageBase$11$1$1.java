/*
 * Receives the hypervisor backend's result for a delete-bits request and steers the enclosing flow
 * chain. Each public callback first applies the thread context and then hands a closure to
 * async-backup around advice. On failure the call goes through async-backup advice, then
 * single-call guard advice, then a body that fails the trigger with the error code. The success
 * body stores the reply on the shared flow, where the done handler later reads it, and then
 * advances the trigger.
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
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$11$1$1 extends ReturnValueCompletion<DeleteBitsOnPrimaryStorageReply> {
    /**
     * Owning flow step; its parent is the shared flow whose reply field the success body fills.
     */
    final ZsesPrimaryStorageBase$11$1 flow;
    /**
     * Trigger of the running step: the success body calls next on it and the failure body calls
     * fail on it.
     */
    private final FlowTrigger val$trigger;

    ZsesPrimaryStorageBase$11$1$1(ZsesPrimaryStorageBase$11$1 flow, AsyncBackup __ab, AsyncBackup[] __list,
            FlowTrigger flowTrigger) {
        super(__ab, __list);
        this.flow = flow;
        this.val$trigger = flowTrigger;
        // Registers this completion with the thread-context aspect once the fields are set,
        // pairing with the before-advice that each callback below runs first.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(DeleteBitsOnPrimaryStorageReply returnValue) {
        // Context is applied before the async-backup advice starts, so the body later runs with it
        // in place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = returnValue;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DeleteBitsSuccessSingleCallClosure(objArr));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Index 0 holds this completion and index 1 the error code; the closure reads the error
        // code back from state[1].
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$11$1$1$AjcClosure7(objArr));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$11$1$1 ajc$this,
            DeleteBitsOnPrimaryStorageReply returnValue) {
        // Must be stored before next is called, because the done handler replies to the original
        // message with exactly this shared field.
        ajc$this.flow.parent.reply = returnValue;
        ajc$this.val$trigger.next();
    }

    // guards the completion so it is only called once
    static final void success_aroundBody2(ZsesPrimaryStorageBase$11$1$1 __self, DeleteBitsOnPrimaryStorageReply reply) {
        Object[] objArr = new Object[2];
        objArr[0] = __self;
        objArr[1] = reply;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(__self,
                new DeleteBitsSuccessBodyClosure(objArr));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$11$1$1 ajc$this, ErrorCode errorCode) {
        // Failing the trigger sends the chain to the shared flow's error handler, which answers
        // the message with this error code.
        ajc$this.val$trigger.fail(errorCode);
    }

    /**
     * Wraps the plain failure body in the single-call guard advice, using the same index 0 and
     * index 1 layout as the outer call.
     */
    static final void fail_aroundBody6(ZsesPrimaryStorageBase$11$1$1 __self, ErrorCode code) {
        Object[] objArr = new Object[2];
        objArr[0] = __self;
        objArr[1] = code;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(__self,
                new ZsesPrimaryStorageBase$11$1$1$AjcClosure5(objArr));
    }
}

/*
 * Completion for a snapshot delete that drives a workflow step instead of replying on the bus.
 * success stores the DeleteSnapshotOnPrimaryStorageReply in the reply field reached through
 * outer.parent, then calls trigger.next so that later steps can read it. fail passes the ErrorCode
 * to trigger.fail. Both first apply the thread-context before advice, then run through the nested
 * AsyncBackup and CompletionSingleCall around advice via the numbered closure classes.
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
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$16$1$1 extends ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> {
    final ZsesPrimaryStorageBase$16$1 outer;
    /**
     * Trigger of the enclosing flow step: success calls next on it and fail calls fail, which
     * either advances or stops the flow.
     */
    private final FlowTrigger trigger;

    ZsesPrimaryStorageBase$16$1$1(ZsesPrimaryStorageBase$16$1 zsesPrimaryStorageBase$16$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.outer = zsesPrimaryStorageBase$16$1;
        this.trigger = flowTrigger;
        // Applies the HasThreadContextAspect after-advice to this instance once outer and trigger
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven chain: thread context, then AsyncBackup around, then CompletionSingleCall around the body
    @Override
    public void success(DeleteSnapshotOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$16$1$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$16$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$16$1$1 completion, DeleteSnapshotOnPrimaryStorageReply returnValue) {
        // Stored before next is called so the result is already visible when the following flow
        // step or handler runs.
        completion.outer.parent.reply = returnValue;
        completion.trigger.next();
    }

    /**
     * Reached through AjcClosure3; it wraps the store-and-advance body in the CompletionSingleCall
     * advice using AjcClosure1.
     */
    static final void success_aroundBody2(ZsesPrimaryStorageBase$16$1$1 completion, DeleteSnapshotOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$16$1$1$AjcClosure1(new Object[]{completion, returnValue}));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$16$1$1 completion, ErrorCode errorCode) {
        // The error is handed to the flow here rather than sent as a bus reply.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$16$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$16$1$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

/*
 * Receives the asynchronous result of deleting an ISO through a hypervisor backend and hands it to
 * the surrounding flow chain. Each callback first runs SetThreadContextAspect before-advice, then
 * passes a closure to AsyncBackupAspect around-advice. That closure calls the matching single-call
 * method, which goes through CompletionSingleCallAspect around-advice before reaching the body. On
 * success the body stores the reply on the outer flow, where a done handler can later send it, and
 * advances the trigger; on failure it fails the trigger with the error code.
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
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

class DeleteIsoCompletion extends ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> {
    /**
     * The superclass receives the backups passed in; the thread-context aspect call comes last,
     * after both fields are assigned.
     */
    DeleteIsoCompletion(DeleteIsoOnHostFlow hostFlow, AsyncBackup aBackupForSkip, AsyncBackup[] aOtherBackupsForSkip, FlowTrigger aTrigger) { super(aBackupForSkip, aOtherBackupsForSkip);
this.hostFlow = hostFlow;
this.trigger = aTrigger;
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
    final DeleteIsoOnHostFlow hostFlow;
    private final FlowTrigger trigger;

    @Override
    public void success(DeleteIsoFromPrimaryStorageReply returnValue) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new DeleteIsoCompletionSuccessClosure(new Object[]{this, returnValue}));
}

    @Override
    public void fail(ErrorCode errorCode) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new DeleteIsoCompletionFailClosure(new Object[]{this, errorCode}));
}

    static final void successBody(org.fenlario.storage.primary.zses.DeleteIsoCompletion completion, DeleteIsoFromPrimaryStorageReply returnValue) {
        // Stored before next() because the trigger may move straight on to later steps or the done
        // handler, and DeleteIsoDoneHandler replies with this same field of its outer flow.
        completion.hostFlow.flow.reply = returnValue;
        completion.trigger.next();
    }

    static final void successSingleCall(org.fenlario.storage.primary.zses.DeleteIsoCompletion completion, DeleteIsoFromPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new DeleteIsoCompletionSuccessBodyClosure(new Object[]{completion, returnValue}));
    }

    static final void failBody(org.fenlario.storage.primary.zses.DeleteIsoCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void failSingleCall(org.fenlario.storage.primary.zses.DeleteIsoCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new DeleteIsoCompletionFailBodyClosure(new Object[]{completion, errorCode}));
    }
}

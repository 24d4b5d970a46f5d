/*
 * Ends the temporary image deletion loop by advancing the flow trigger, whatever the per-image
 * results were. done passes this completion and the error list to AsyncBackupAspect through
 * DeleteTempImageDoneCompletionClosure1, which calls done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteTempImageDoneCompletion extends WhileDoneCompletion {
    final DeleteTempImagesFlow flow;
    private final FlowTrigger trigger;

    DeleteTempImageDoneCompletion(DeleteTempImagesFlow flow, AsyncBackup before, AsyncBackup[] asyncBackups,
                         FlowTrigger trigger) {
        super(before, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // Hands the new completion to HasThreadContextAspect once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the body inside AsyncBackupAspect
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DeleteTempImageDoneCompletionClosure1(args));
    }

    /**
     * The ErrorCodeList argument is never read, so deletion failures do not fail the flow here.
     */
    static final void done_aroundBody0(DeleteTempImageDoneCompletion completion, ErrorCodeList errorCodeList) {
        completion.trigger.next();
    }
}

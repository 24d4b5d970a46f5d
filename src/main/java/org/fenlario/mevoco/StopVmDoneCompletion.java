/*
 * Ends StopPausedVmFlow's stop loop and turns its shared ErrorCodeList into the flow outcome. Any
 * recorded cause fails the trigger; otherwise the flow advances. done passes this completion and
 * While's own list to AsyncBackupAspect via StopVmDoneCompletionClosure1, which calls
 * done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StopVmDoneCompletion extends WhileDoneCompletion {
    final StopPausedVmFlow flow;
    private final ErrorCodeList errorCodes;
    private final FlowTrigger trigger;

    StopVmDoneCompletion(StopPausedVmFlow flow, AsyncBackup before, AsyncBackup[] asyncBackups,
                         ErrorCodeList errorCodes,
                         FlowTrigger trigger) {
        super(before, asyncBackups);
        this.flow = flow;
        this.errorCodes = errorCodes;
        this.trigger = trigger;
        // Hands the new completion to HasThreadContextAspect after its fields are set.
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
                new StopVmDoneCompletionClosure1(args));
    }

    // Fails with the first collected stop error, if any
    static final void done_aroundBody0(StopVmDoneCompletion completion, ErrorCodeList errorCodeList) {
        // Reads the list filled by StopVmCallBack, not errorCodeList. For example, if two of three
        // stops fail, causes holds two entries and the error from whichever failed reply arrived
        // first is used.
        if (!completion.errorCodes.getCauses().isEmpty()) {
            completion.trigger.fail(completion.errorCodes.getCauses().get(0));
            return;
        }

        completion.trigger.next();
    }
}

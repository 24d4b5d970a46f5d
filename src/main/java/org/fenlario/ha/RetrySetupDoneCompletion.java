/*
 * Final callback of the While loop in RetrySetupSelfFencerFlow.run. done passes through
 * AsyncBackupAspect to doneBody, which warns with any collected causes and then advances the flow
 * trigger.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class RetrySetupDoneCompletion extends WhileDoneCompletion {
    @Override
    public void done(ErrorCodeList errorCodeList) {
        Object[] args = new Object[]{this, errorCodeList};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ReSetupDoneClosure(args));
    }

    static final void doneBody(RetrySetupDoneCompletion doneCompletion, ErrorCodeList errorCodeList) {
        // Causes are only logged. Calling next rather than failing lets the cancel retry step
        // still run after setup retries that failed for some hosts.
        if (!errorCodeList.getCauses().isEmpty()) {
            HaSyncSelfFencerTask.logger.warn(String.format("failed to retry setting up self-fencer on host: %s", errorCodeList.getCauses()));
        }

        doneCompletion.trigger.next();
    }

    private final FlowTrigger trigger;
    /**
     * The backup passed here is the flow trigger itself, as RetrySetupSelfFencerFlow.run supplies
     * it.
     */
    RetrySetupDoneCompletion(RetrySetupSelfFencerFlow flow, FlowTrigger trigger, AsyncBackup backup, AsyncBackup[] others) {
        super(backup, others);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final RetrySetupSelfFencerFlow flow;
}

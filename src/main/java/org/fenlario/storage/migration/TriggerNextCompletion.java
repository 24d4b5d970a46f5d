/*
 * Finishes a While by always advancing the flow trigger. done ignores the error list it receives
 * and never fails the trigger, so errors reported to it do not stop the flow.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class TriggerNextCompletion extends WhileDoneCompletion {
    final AllocateSpaceFlow flow;
    private final FlowTrigger trigger;

    TriggerNextCompletion(AllocateSpaceFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        trigger.next();
    }
}

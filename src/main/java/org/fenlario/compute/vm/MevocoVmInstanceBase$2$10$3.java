/*
 * Final completion of a While loop that moves the flow on with trigger.next() whatever the loop's
 * outcome.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$2$10$3 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$2$10 outer;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$2$10$3(MevocoVmInstanceBase$2$10 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The errorCodeList is not passed on, so errors from the loop never fail this trigger.
        trigger.next();
    }
}

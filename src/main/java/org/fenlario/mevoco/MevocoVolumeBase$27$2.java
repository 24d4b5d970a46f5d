/*
 * Ends a While loop inside a workflow step. If the loop reports no error causes, the flow trigger
 * moves on; otherwise the flow fails with the first cause, and any later causes are not passed on.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;

class MevocoVolumeBase$27$2 extends org.fenlario.header.core.WhileDoneCompletion {
    MevocoVolumeBase$27$2(MevocoVolumeBase$27 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            trigger.next();
        } else {
            trigger.fail(errorCodeList.getCauses().get(0));
        }
    }

    final MevocoVolumeBase$27 outer;

    private final org.fenlario.header.core.workflow.FlowTrigger trigger;
}

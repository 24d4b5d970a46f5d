/*
 * Closes an iteration by looking at the errList captured when it was built. If that list holds any
 * error, the flow fails with the first cause; otherwise the flow goes on to its next step.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$1$3 extends WhileDoneCompletion {
    final MevocoVolumeBase$1 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    MevocoVolumeBase$1$3(MevocoVolumeBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList,
            FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // Only the first cause is passed on. With causes [E1, E2], trigger.fail(E1) is called and
        // E2 goes no further.
        if (!errList.getCauses().isEmpty()) {
            trigger.fail(errList.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}

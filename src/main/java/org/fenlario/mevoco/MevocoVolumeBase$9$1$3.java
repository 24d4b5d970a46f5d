/*
 * Final callback of the extension loop in MevocoVolumeBase$9$1; it decides the flow's outcome from
 * the error list that the per-extension completions fill, not from the list passed to done.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$9$1$3 extends WhileDoneCompletion {
    final MevocoVolumeBase$9$1 flow;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    MevocoVolumeBase$9$1$3(MevocoVolumeBase$9$1 flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.errList = errList;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // A null or empty cause list means no extension failed, so the flow advances; otherwise
        // the trigger fails with the first recorded error only.
        if (errList.getCauses() == null || errList.getCauses().isEmpty()) {
            trigger.next();
        } else {
            trigger.fail(errList.getCauses().get(0));
        }
    }
}

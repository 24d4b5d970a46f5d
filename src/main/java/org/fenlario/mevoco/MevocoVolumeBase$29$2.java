/*
 * Final While callback that ignores the list passed to done and instead checks the ErrorCodeList
 * given at construction. If that list has no causes the flow moves on; otherwise it fails with the
 * first cause only.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$29$2 extends org.fenlario.header.core.WhileDoneCompletion {
    MevocoVolumeBase$29$2(MevocoVolumeBase$29 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodeList, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errorCodeList;
        this.trigger = trigger;
    }

    public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        // Errors recorded by the fail method of $29$1 only count here if both were handed the same
        // list.
        if (errList.getCauses().isEmpty()) {
            trigger.next();
        } else {
            trigger.fail(errList.getCauses().get(0));
        }
    }

    final MevocoVolumeBase$29 outer;

    private final org.fenlario.header.errorcode.ErrorCodeList errList;

    private final org.fenlario.header.core.workflow.FlowTrigger trigger;
}

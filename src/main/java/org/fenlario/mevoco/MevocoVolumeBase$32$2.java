/*
 * Advances a workflow once a group of asynchronous tasks has finished. When the wait reports done,
 * the captured flow trigger moves on to its next step.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$32$2 extends WhileDoneCompletion {
    final MevocoVolumeBase$32 this$1;
    private final FlowTrigger val$trigger;

    MevocoVolumeBase$32$2(MevocoVolumeBase$32 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        super(backup, backups);
        this.val$trigger = flowTrigger;
    }

    /**
     * The error list is never inspected, so the trigger calls next() even when some tasks reported
     * errors.
     */
    public void done(ErrorCodeList errorCodeList) {
        this.val$trigger.next();
    }
}

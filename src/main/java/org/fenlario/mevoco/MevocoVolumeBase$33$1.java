/*
 * Keeps a workflow moving whatever the outcome of one task. Both success and fail call next() on
 * the captured flow trigger, so an error here never stops the flow.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVolumeBase$33$1 extends Completion {
    final MevocoVolumeBase$33 this$1;
    private final FlowTrigger val$trigger;

    MevocoVolumeBase$33$1(MevocoVolumeBase$33 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        super(backup, backups);
        this.val$trigger = flowTrigger;
    }

    public void success() {
        this.val$trigger.next();
    }

    /**
     * The ErrorCode is dropped and nothing in this class records it.
     */
    public void fail(ErrorCode errorCode) {
        this.val$trigger.next();
    }
}

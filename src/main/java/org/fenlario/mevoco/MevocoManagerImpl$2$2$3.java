/*
 * Finishes the clone batch by moving the captured flow trigger to its next step.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoManagerImpl$2$2$3 extends WhileDoneCompletion {
    final MevocoManagerImpl$2$2 outer;
    private final FlowTrigger val$trigger;

    MevocoManagerImpl$2$2$3(MevocoManagerImpl$2$2 mevocoManagerImpl$2$2, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = mevocoManagerImpl$2$2;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The errorCodeList is ignored and next is called in every case, so a failed item in the
        // batch never fails this flow.
        this.val$trigger.next();
    }
}

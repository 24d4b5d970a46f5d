/*
 * Turns the end of a batch of asynchronous work into one flow outcome: it fails the flow step with
 * the first collected error, or advances it to the next step when nothing failed.
 */
package org.fenlario.compute.sriov;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVfNicManagerImpl$4$3 extends WhileDoneCompletion {
    final VmVfNicManagerImpl$4 outer;
    private final FlowTrigger trigger;

    VmVfNicManagerImpl$4$3(VmVfNicManagerImpl$4 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup,backups);

        this.outer = outer;
        this.trigger = trigger;
    }

    
    @Override
    public void done(ErrorCodeList errorCodeList) {
        // A null list and an empty cause list both count as success; with two causes, only the
        // first reaches the trigger.
        if (errorCodeList != null && !errorCodeList.getCauses().isEmpty()) {
            trigger.fail(errorCodeList.getCauses().get(0));
        } else {
            trigger.next();
        }
    }
}

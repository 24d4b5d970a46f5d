/*
 * Links an asynchronous call's outcome to a flow: success calls next() on the held trigger, and
 * failure fails the trigger with the reported error code.
 */
package org.fenlario.compute.sriov;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VmVfNicManagerImpl$10$1$2$1 extends Completion {

    final VmVfNicManagerImpl$10$1$2 outer;
    private final FlowTrigger trigger;

    /**
     * Only the trigger is kept, and the backups are handed to Completion.
     */
    VmVfNicManagerImpl$10$1$2$1(VmVfNicManagerImpl$10$1$2 vmVfNicManagerImpl$10$1$2, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = vmVfNicManagerImpl$10$1$2;
        this.trigger = flowTrigger;
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}

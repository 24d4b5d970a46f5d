/*
 * Flow step that passes the resource uuid of its system tag to VmVfNicManagerImpl.access$5. It
 * reaches the manager through the enclosing callback and flow, and supplies a completion built on
 * the current trigger. It never calls trigger.next() itself, so the chain moves on only when that
 * completion reports.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.tag.SystemTagInventory;

class VmVfNicManagerImpl$10$1$1 extends NoRollbackFlow {

    final VmVfNicManagerImpl$10$1 outer;
    private final SystemTagInventory tag;

    VmVfNicManagerImpl$10$1$1(VmVfNicManagerImpl$10$1 vmVfNicManagerImpl$10$1, SystemTagInventory systemTagInventory) {
        super();
        this.outer = vmVfNicManagerImpl$10$1;
        this.tag = systemTagInventory;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed both as the completion's backup and as the trigger it finishes.
        VmVfNicManagerImpl.access$5(VmVfNicManagerImpl$10._access$0(VmVfNicManagerImpl$10$1._access$0(this.outer)), this.tag.getResourceUuid(),
                new VmVfNicManagerImpl$10$1$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

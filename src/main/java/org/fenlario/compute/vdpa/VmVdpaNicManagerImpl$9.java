/*
 * Workflow step named restore-vdpa-on-old-host; running it passes the captured VM inventory and
 * that VM's host UUID to the manager's access$6, and the constructor captures everything the step
 * needs.
 */
package org.fenlario.compute.vdpa;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;

class VmVdpaNicManagerImpl$9 extends NoRollbackFlow {
    String __name__ = String.format("restore-vdpa-on-old-host");
    final /* synthetic */ VmVdpaNicManagerImpl this$0;
    private final /* synthetic */ VmInstanceInventory val$inv;
    private final /* synthetic */ List val$vdpaNics;

    VmVdpaNicManagerImpl$9(VmVdpaNicManagerImpl vmVdpaNicManagerImpl, VmInstanceInventory vmInstanceInventory, List list) {
        this.this$0 = vmVdpaNicManagerImpl;
        this.val$inv = vmInstanceInventory;
        this.val$vdpaNics = list;
    }

    /**
     * run never calls flowTrigger itself; the trigger goes, with the vDPA NIC list and an empty
     * AsyncBackup array, into the completion, so the flow advances only if that completion calls
     * it.
     */
    public void run(FlowTrigger flowTrigger, Map map) {
        // restore the vDPA devices on the host the VM currently sits on
        VmVdpaNicManagerImpl.access$6(this.this$0, this.val$inv, this.val$inv.getHostUuid(),
                new VmVdpaNicManagerImpl$9$1(this, new AsyncBackup[0], this.val$vdpaNics, flowTrigger));
    }
}

/*
 * Workflow step with no rollback that copies the source VM's SSH key pairs to each clone that
 * finished without error, then moves the flow on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class CloneSshKeyPairsFlow extends NoRollbackFlow {
    CloneSshKeyPairsFlow(CloneVmInstanceFlow flow, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.flow = flow;
        this.vivo = vivo;
        // The name embeds the source uuid, so uuid "abc" gives
        // "clone-ssh-key-pairs-from-origin-vm-abc-before-start".
        __name__ = String.format("clone-ssh-key-pairs-from-origin-vm-%s-before-start", msg.getVmInstanceUuid());
    }

    String __name__;
    final CloneVmInstanceFlow flow;
    private final VmInstanceVO vivo;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The source inventory is built once before the loop, so every clone receives keys from
        // the same uuid.
        VmInstanceInventory origin = VmInstanceInventory.valueOf(vivo);
        // Failed clones are left out. With no successful clone the loop does nothing and the flow
        // still proceeds.
        for (CloneVmInstanceInventory inventory : flow.results.getInventoriesWithoutError()) {
            VmInstanceInventory destVm = inventory.getInventory();
            flow.base.extEmitter.cloneSshKeyPairsToVm(origin.getUuid(), destVm.getUuid());
        }

        trigger.next();
    }
}

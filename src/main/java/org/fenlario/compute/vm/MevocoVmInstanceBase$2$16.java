/*
 * Copies the source VM's SSH key pairs to each clone created without error, through the extension
 * emitter, then continues the flow. It makes no trigger.fail call itself, and with no successful
 * clones it continues at once.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$2$16 extends NoRollbackFlow {
    String __name__;
    final MevocoVmInstanceBase$2 outer;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$2$16(MevocoVmInstanceBase$2 outer, final CloneVmInstanceMsg msg, final VmInstanceVO vivo) {
        super();
        this.outer = outer;
        this.vivo = vivo;
        __name__ = String.format("clone-ssh-key-pairs-from-origin-vm-%s-before-start", msg.getVmInstanceUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        VmInstanceInventory origin = VmInstanceInventory.valueOf(vivo);
        // Failed clones are left out, so key pairs are copied only to VMs that were created.
        for (CloneVmInstanceInventory inventory : outer.results.getInventoriesWithoutError()) {
            VmInstanceInventory destVm = inventory.getInventory();
            MevocoVmInstanceBase$2._access$2(outer).extEmitter.cloneSshKeyPairsToVm(origin.getUuid(), destVm.getUuid());
        }

        trigger.next();
    }
}

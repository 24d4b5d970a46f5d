/*
 * Puts what later HA-state flows read into the shared flow data. It loads the VF NIC's VM from the
 * database and wraps it in a VmInstanceSpec whose only destination NIC is this NIC. It then stores
 * that spec, the NIC inventory and the requested HA state under their parameter keys and moves to
 * the next flow. As a NoRollbackFlow it leaves nothing to undo.
 */
package org.fenlario.compute.sriov;

import java.util.Arrays;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.VmVfNicConstant;
import org.fenlario.header.sriov.VmVfNicInventory;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;

class VmVfNicManagerImpl$1 extends NoRollbackFlow {
    String __name__ = String.format("check-vf-nic-state-on-host");

    final VmVfNicManagerImpl outer;
    private final VmVfNicInventory nic;
    private final ChangeVfNicHaStateMsg msg;

    VmVfNicManagerImpl$1(VmVfNicManagerImpl impl, VmVfNicInventory vmVfNicInventory, ChangeVfNicHaStateMsg changeVfNicHaStateMsg) {
        super();
        this.outer = impl;
        this.nic = vmVfNicInventory;
        this.msg = changeVfNicHaStateMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(((VmInstanceVO) this.outer.dbf.findByUuid(this.nic.getVmInstanceUuid(), VmInstanceVO.class)).toInventory());
        // The list is built from a one-element array, so the spec's destination NICs are exactly
        // this NIC.
        spec.setDestNics(Arrays.asList(new VmNicInventory[]{this.nic}));
        // All three puts happen before trigger.next(), so the entries are in the map when the next
        // flow runs.
        data.put(VmInstanceConstant.Params.VmInstanceSpec.toString(), spec);
        data.put(VmVfNicConstant.Params.VmVfNicInventory.toString(), this.nic);
        data.put(VmVfNicConstant.Params.VmVfNicHaState.toString(), this.msg.getHaState());
        trigger.next();
    }
}

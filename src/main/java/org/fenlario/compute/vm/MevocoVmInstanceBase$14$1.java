package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.vm.VmInstanceInventory;

/**
 * First flow of the QoS copy to a clone: copies the NIC and root volume QoS tags of the source VM
 * to the clone and collects the NIC limits for the sync flows.
 */
class MevocoVmInstanceBase$14$1 extends FindQosOnRootVolumeOrNicsFlow {
    final MevocoVmInstanceBase$14 parent;

    MevocoVmInstanceBase$14$1(MevocoVmInstanceBase$14 parent, VmInstanceInventory srcVm, VmInstanceInventory destVm, Map inbound, Map outbound) {
        super(parent.owner, srcVm, destVm, inbound, outbound, new BandWidth(parent.owner));
        this.parent = parent;
    }
}

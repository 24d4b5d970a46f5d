package org.fenlario.compute.vm;

import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Second flow of the QoS copy to a clone: gives the clone the VM-level bandwidth tags of the
 * source VM in place of its own.
 */
class MevocoVmInstanceBase$14$2 extends DeleteQosOnVmFlow {
    final MevocoVmInstanceBase$14 parent;

    MevocoVmInstanceBase$14$2(MevocoVmInstanceBase$14 parent, VmInstanceInventory srcVm, VmInstanceInventory destVm) {
        super(parent.owner, destVm, srcVm);
        this.parent = parent;
    }
}

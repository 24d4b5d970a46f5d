/*
 * Flow that releases a VM's PCI devices after an abnormal lifecycle event, but only when the VM
 * was stopped without changing host. The constructor copies the operation and VM out of the event
 * struct. run passes straight through for any other operation. Otherwise it calls
 * detachPciDeviceFromGuest with values from PciDeviceUtils' stop-release helpers and a
 * PciDeviceManager$34$1 completion.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmAbnormalLifeCycleStruct;
import org.fenlario.header.vm.VmInstanceInventory;

class PciDeviceManager$34 implements Flow {
    String __name__;
    VmAbnormalLifeCycleStruct.VmAbnormalLifeCycleOperation operation;
    VmInstanceInventory vm;
    final PciDeviceManager pciDeviceManager;

    PciDeviceManager$34(PciDeviceManager manager, VmAbnormalLifeCycleStruct struct) {
        this.pciDeviceManager = manager;
        __name__ = "auto-release-attached-pci-devices";
        operation = struct.getOperation();
        vm = struct.getVmInstance();
    }

    public void run(FlowTrigger trigger, Map data) {
        // Only two operations reach the detach: a stop on the same host and a stop from paused
        // state with the host unchanged. Every other operation calls next at once.
        if (operation != VmAbnormalLifeCycleStruct.VmAbnormalLifeCycleOperation.VmStoppedOnTheSameHost && operation != VmAbnormalLifeCycleStruct.VmAbnormalLifeCycleOperation.VmStoppedFromPausedStateHostNotChanged) {
            trigger.next();
            return;
        }

        vmStoppedOnTheSameHost(trigger);
    }

    private void vmStoppedOnTheSameHost(FlowTrigger trigger) {
        String vmUuid = vm.getUuid();
        // The trigger is not advanced here. PciDeviceManager$34$1 calls next when the detach ends,
        // on success and on failure alike.
        pciDeviceManager.detachPciDeviceFromGuest(vm.getUuid(), false, PciDeviceUtils.releaseSpecReleatedPhysicalPciDevicesWhenStop(vmUuid), PciDeviceUtils.releaseSpecReleatedVirtualPciDevicesWhenStop(vmUuid), new PciDeviceManager$34$1(this, null, new AsyncBackup[0], vmUuid, trigger));
    }

    /**
     * Nothing from run is undone; the rollback is passed straight on.
     */
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}

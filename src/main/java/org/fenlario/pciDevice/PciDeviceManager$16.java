/*
 * Flow step that checks whether a PCI device can attach, but only when the VM is stopped; in any
 * other state it passes straight on. For a stopped VM it asks the manager for the devices that can
 * attach, and PciDeviceManager$16$1 then calls next or fail on the trigger.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;

class PciDeviceManager$16 extends NoRollbackFlow {
    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (!vmInstanceVO.getState().equals(VmInstanceState.Stopped)) {
			// passed
			trigger.next();
			return;
		}

        manager.getPciDevicesCanAttachToVm(msg.getVmInstanceUuid(), new PciDeviceManager$16$1(this, msg, new AsyncBackup[0], msg, trigger));

    }

	final PciDeviceManager manager;
	private final AttachPciDeviceToVmMsg msg;
	private final VmInstanceVO vmInstanceVO;
	PciDeviceManager$16(PciDeviceManager manager,AttachPciDeviceToVmMsg msg,VmInstanceVO vmInstanceVO){
		this.manager = manager;
		this.msg = msg;
		this.vmInstanceVO = vmInstanceVO;
		// The step name embeds both UUIDs, for example
		// check-pci-device-p1-attachable-if-vm-v1-stopped.
		this.__name__ = String.format("check-pci-device-%s-attachable-if-vm-%s-stopped", msg.getPciDeviceUuid(), msg.getVmInstanceUuid());
	}
	String __name__;
}

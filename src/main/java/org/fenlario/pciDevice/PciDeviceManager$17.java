/*
 * Flow step that performs the attach in the backend the manager picks for the VM. It fails at once
 * when no backend is found for the VM UUID. Otherwise it calls the backend with a completion that
 * maps the result onto the trigger.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class PciDeviceManager$17 extends NoRollbackFlow {
    @Override
    public void run(FlowTrigger trigger, Map data) {
        PciDeviceBackend bkd = manager.getPciDeviceBackendByVmUuid(msg.getVmInstanceUuid());
        // A null backend is reported to the flow as a VM that does not exist.
        if (bkd == null) {
            trigger.fail(Platform.operr("vm[%s] does not exist, cannot bind to pci[%s]", msg.getVmInstanceUuid(), inv.getUuid()));
            return;
        }

        bkd.attachPciDeviceToVm(inv, msg.getVmInstanceUuid(), new PciDeviceManager$17$1(this, msg, new AsyncBackup[0], trigger));
    }

	final PciDeviceManager manager;
	private final AttachPciDeviceToVmMsg msg;
	private final PciDeviceInventory inv;
	PciDeviceManager$17(PciDeviceManager manager,AttachPciDeviceToVmMsg msg,PciDeviceInventory inv){
		this.manager = manager;
		this.msg = msg;
		this.inv = inv;
		// Step name, for example attach-pci-device-p1-to-vm-v1-in-backend.
		this.__name__ = String.format("attach-pci-device-%s-to-vm-%s-in-backend", msg.getPciDeviceUuid(), msg.getVmInstanceUuid());
	}
	String __name__;
}

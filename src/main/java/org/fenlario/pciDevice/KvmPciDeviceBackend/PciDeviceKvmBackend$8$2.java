/*
 * A no-rollback flow that asks the KVM agent on one host to ungenerate SR-IOV devices for a PCI
 * device, identified by its type and PCI address. It sends the request as an async HTTP call and
 * leaves the outcome to its reply callback.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.pciDevice.PciDeviceInventory;

class PciDeviceKvmBackend$8$2 extends NoRollbackFlow {
    String __name__ = "call kvm agent to ungenerate sriov pci devices";
    final PciDeviceKvmBackend$8 outer;
    private final PciDeviceInventory pci;
    private final String hostUuid;
    /**
     * Passed to the reply callback only as its backup; this flow never calls the completion
     * itself.
     */
    private final Completion completion;

    PciDeviceKvmBackend$8$2(PciDeviceKvmBackend$8 outer, PciDeviceInventory pciDeviceInventory, String str, Completion completion) {
        this.outer = outer;
        this.pci = pciDeviceInventory;
        this.hostUuid = str;
        this.completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The agent identifies the device by its type name and PCI address alone.
        PciDeviceKvmBackend.UngenerateSriovPciDevicesCommand cmd = new PciDeviceKvmBackend.UngenerateSriovPciDevicesCommand();
        cmd.setPciDeviceType(this.pci.getType().toString());
        cmd.setPciDeviceAddress(this.pci.getPciDeviceAddress());

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setCommand(cmd);
        msg.setHostUuid(this.hostUuid);
        // Agent endpoint path to which the command is posted.
        msg.setPath("/pcidevice/ungenerate");
        msg.setNoStatusCheck(true);
        // Routed to the host service by hostUuid, so the host that owns the device handles the
        // call.
        this.outer.backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", this.hostUuid);
        // The reply callback, not this method, advances or fails the trigger.
        this.outer.backend.bus.send(msg, new PciDeviceKvmBackend$8$2$1(this, this.completion, new AsyncBackup[0], trigger));
    }
}

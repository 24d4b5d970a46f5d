/*
 * A flow step that asks the KVM host agent, through an async HTTP call message, to generate SR-IOV
 * devices from one PCI device, and undoes this on rollback. run builds a
 * GenerateSriovPciDevicesCommand from the device type, address, virtPartNum and reSplite, posts it
 * to the generate path on the host, and PciDeviceKvmBackend$7$1$1 then advances or fails the
 * trigger. rollback posts an UngenerateSriovPciDevicesCommand carrying only type and address to
 * the ungenerate path, and PciDeviceKvmBackend$7$1$2 resumes the rollback whatever the result. The
 * fields are fixed at construction and shared by both paths.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.pciDevice.PciDeviceInventory;

class PciDeviceKvmBackend$7$1 implements Flow {
    String __name__ = "call kvm agent to generate sriov pci devices";

    final PciDeviceKvmBackend$7 outer;

    private final PciDeviceInventory pci;
    private final Integer virtPartNum;
    private final Boolean reSplite;
    private final String hostUuid;
    private final Completion completion;

    PciDeviceKvmBackend$7$1(PciDeviceKvmBackend$7 outer, PciDeviceInventory pci, Integer virtPartNum, Boolean reSplite, String hostUuid, Completion completion) {
        this.outer = outer;
        this.pci = pci;
        this.virtPartNum = virtPartNum;
        this.reSplite = reSplite;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        PciDeviceKvmBackend.GenerateSriovPciDevicesCommand cmd = new PciDeviceKvmBackend.GenerateSriovPciDevicesCommand();
        cmd.setPciDeviceType(pci.getType().toString());
        cmd.setPciDeviceAddress(pci.getPciDeviceAddress());
        cmd.setVirtPartNum(virtPartNum);
        cmd.setReSplite(reSplite);

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setCommand(cmd);
        msg.setHostUuid(hostUuid);
        msg.setPath("/pcidevice/generate");
        // Only the generate request sets this flag; the ungenerate message leaves it at its
        // default.
        msg.setNoStatusCheck(true);
        // This addresses the message by the host uuid before it is sent; the rollback path does
        // the same.
        outer.backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // The trigger goes in twice, as the callback's backup and as the trigger it drives; the
        // callback's reply decides whether the flow continues.
        outer.backend.bus.send(msg, new PciDeviceKvmBackend$7$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        PciDeviceKvmBackend.UngenerateSriovPciDevicesCommand cmd = new PciDeviceKvmBackend.UngenerateSriovPciDevicesCommand();
        cmd.setPciDeviceType(pci.getType().toString());
        cmd.setPciDeviceAddress(pci.getPciDeviceAddress());

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setCommand(cmd);
        msg.setHostUuid(hostUuid);
        msg.setPath("/pcidevice/ungenerate");
        outer.backend.bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // Here completion, not the trigger, is the callback's backup, while the FlowRollback is
        // what the callback resumes.
        outer.backend.bus.send(msg, new PciDeviceKvmBackend$7$1$2(this, completion, new AsyncBackup[0], hostUuid, trigger));
    }
}

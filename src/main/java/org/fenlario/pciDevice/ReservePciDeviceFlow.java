/*
 * Sends a check-and-reserve message for one PCI device and VM, addressed by the device uuid, and
 * lets ReservePciDeviceCallBack fail or advance the flow. On rollback it reads the list of
 * reserved devices that the callback stored in the flow data under reserved-pci-devices.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

/**
 * Reserve the pci device before attaching it to a vm. The reserve tags
 * are cleaned up on rollback.
 */
class ReservePciDeviceFlow implements Flow {
    String __name__;
    private final PciDeviceManager manager;
    private final String vmUuid;
    private final String pciUuid;

    ReservePciDeviceFlow(PciDeviceManager manager, String vmUuid, String pciUuid)
	{
		this.manager = manager;
		this.vmUuid = vmUuid;
		this.pciUuid = pciUuid;
		__name__ = "check-and-reserve-pci-device-before-attach-to-vm";
	}

    @Override
    public void run(FlowTrigger trigger, Map data) {
        final CheckAndReservePciDeviceMsg cmsg = new CheckAndReservePciDeviceMsg();
        cmsg.setVmUuid(vmUuid);
        cmsg.setPciUuid(pciUuid);
        manager.bus.makeTargetServiceIdByResourceUuid(cmsg, "pciDevice", pciUuid);
        // The trigger is both the callback's async parent and the flow step that the callback
        // completes.
        manager.bus.send(cmsg, new ReservePciDeviceCallBack(trigger, new AsyncBackup[0], trigger, data));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        List<String> reservedPciDevices = (List<String>)data.get("reserved-pci-devices");
        // isEmpty covers both a missing key, as when the reserve step failed before storing
        // anything, and an empty list; in either case nothing is cleaned up, but the rollback
        // still continues.
        if (CollectionUtils.isEmpty(reservedPciDevices)) {
            trigger.rollback();
            return;
        }
        PciDeviceUtils.cleanUpReserveTags(vmUuid, reservedPciDevices);
        trigger.rollback();
    }
}

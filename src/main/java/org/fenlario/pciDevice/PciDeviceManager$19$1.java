/*
 * Done handler for the attach flow. When a spec reference matches, it updates that reference's
 * device number with "add". It then publishes the API event with the device's current inventory
 * and reports success.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;

class PciDeviceManager$19$1 extends FlowDoneHandler {

    @Override
    public void handle(Map data) {
        // Finds the VM's spec reference whose spec UUID equals the device's spec UUID. For
        // example, device p1 with spec s1 on VM v1 matches only the reference for v1 and s1.
        VmInstancePciDeviceSpecRefVO ref = SQL.New("select ref from VmInstancePciDeviceSpecRefVO ref, PciDeviceVO pci " +
                "where ref.vmInstanceUuid = :vmUuid " +
                "and pci.pciSpecUuid = ref.pciSpecUuid " +
                "and pci.uuid = :pciUuid", VmInstancePciDeviceSpecRefVO.class).param("vmUuid", vmUuid).param("pciUuid", pciUuid).find();
        // When no reference matches, the device number is left untouched.
        if (ref != null) {
            outer.manager.updatePcideviceNumber(ref, "add");
        }

        // The device is reloaded from the database, so the event carries its stored state at this
        // point.
        event.setInventory(PciDeviceInventory.valueOf(outer.manager.dbf.findByUuid(pciUuid, PciDeviceVO.class)));
        outer.manager.bus.publish(event);
        completion.success();
    }

	final PciDeviceManager$19 outer;
	private final String vmUuid;
	private final String pciUuid;
	private final APIAttachPciDeviceToVmEvent event;
	private final Completion completion;
	PciDeviceManager$19$1(PciDeviceManager$19 outer, AsyncBackup backup, AsyncBackup[] backups, String vmUuid, String pciUuid, APIAttachPciDeviceToVmEvent event, Completion completion){
		super(backup, backups);
		this.outer = outer;
		this.vmUuid = vmUuid;
		this.pciUuid = pciUuid;
		this.event = event;
		this.completion = completion;
	}
}

/*
 * Done handler for the attach-PCI-device flow. When a matching spec reference exists, it updates
 * the VM's per-spec device count. It then fills the event with the device's current inventory,
 * publishes it on the bus and signals the completion. handle first runs SetThreadContextAspect's
 * before advice, then sends the body through AsyncBackupAspect's around advice via a closure over
 * the handler and the map.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;

class PciDeviceManager$14$1 extends FlowDoneHandler {
    private final APIAttachPciDeviceToVmEvent event;
    private final Completion completion;
    final PciDeviceManager$14 parent;
    private final String vmUuid;
    private final String pciUuid;

    PciDeviceManager$14$1(PciDeviceManager$14 pciDeviceManager$14, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String vmUuid, String pciUuid, APIAttachPciDeviceToVmEvent event, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.parent = pciDeviceManager$14;
        this.vmUuid = vmUuid;
        this.pciUuid = pciUuid;
        this.event = event;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map map) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = map;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new PciDeviceManager$14$1$AjcClosure1(state));
    }

    static final void handle_aroundBody0(PciDeviceManager$14$1 handler, Map map) {
        // Joins the VM's spec references to the device by pciSpecUuid, so a row is found only if
        // this VM holds a reference to the spec of device pciUuid.
        VmInstancePciDeviceSpecRefVO vmInstancePciDeviceSpecRefVO = (VmInstancePciDeviceSpecRefVO) SQL.New("select ref from VmInstancePciDeviceSpecRefVO ref, PciDeviceVO pci where ref.vmInstanceUuid = :vmUuid and pci.pciSpecUuid = ref.pciSpecUuid and pci.uuid = :pciUuid", VmInstancePciDeviceSpecRefVO.class).param("vmUuid", handler.vmUuid).param("pciUuid", handler.pciUuid).find();
        // With no such reference the count update is skipped, but the event is still filled and
        // published.
        if (vmInstancePciDeviceSpecRefVO != null) {
            handler.parent.manager.updatePcideviceNumber(vmInstancePciDeviceSpecRefVO, "add");
        }
        handler.event.setInventory(PciDeviceInventory.valueOf((PciDeviceVO) handler.parent.manager.dbf.findByUuid(handler.pciUuid, PciDeviceVO.class)));
        // The event is published before completion.success() is called, so it is already out when
        // the completion is signalled.
        handler.parent.manager.bus.publish(handler.event);
        handler.completion.success();
    }
}

/*
 * Finishes a successful SR-IOV flow by writing the new virtualization status to the database, then
 * reports success on the caller's Completion. handle sets the thread context and passes a closure
 * to the AsyncBackupAspect around advice, which reaches handle_aroundBody0. For the two GPU types,
 * every device of that type on the same host that is still at SRIOV_VIRTUALIZABLE is updated. For
 * other types, only the one device row and the host network interfaces at its PCI address on that
 * host are updated. The data map is not read.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

class PciDeviceKvmBackend$7$3 extends FlowDoneHandler {
    final PciDeviceKvmBackend$7 outer;

    private final PciDeviceInventory pci;
    private final Completion completion;

    PciDeviceKvmBackend$7$3(PciDeviceKvmBackend$7 outer, AsyncBackup backup, AsyncBackup[] backups, PciDeviceInventory pci, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.pci = pci;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new PciDeviceKvmBackend$7$3$AjcClosure1(new Object[]{
            this,
            data
        }));
    }

    static final void handle_aroundBody0(PciDeviceKvmBackend$7$3 ajc$this, final Map data) {
        // GPUs: mark every virtualizable device of this type on the host as virtualized
        if (ajc$this.pci.getType().equals(PciDeviceType.GPU_Video_Controller) || ajc$this.pci.getType().equals(PciDeviceType.GPU_3D_Controller)) {
            // The status filter limits the change to VIRTUALIZABLE rows. For example, with three
            // GPUs of this type on the host, two VIRTUALIZABLE and one in another state, only
            // those two become VIRTUALIZED.
            SQL.New(PciDeviceVO.class)
                    .eq(PciDeviceVO_.hostUuid, ajc$this.pci.getHostUuid())
                    .eq(PciDeviceVO_.type, ajc$this.pci.getType())
                    .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE)
                    .set(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED)
                    .update();
        } else {
            // This matches by uuid alone with no status check, so the row becomes VIRTUALIZED
            // whatever status it held.
            SQL.New(PciDeviceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.pci.getUuid())
                    .set(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED)
                    .update();

            // The interface table keeps virtStatus as a string, hence toString. Matching on host
            // uuid plus PCI address picks the interfaces backed by this device, which may be none
            // or several.
            SQL.New(HostNetworkInterfaceVO.class)
                    .eq(HostNetworkInterfaceVO_.hostUuid, ajc$this.pci.getHostUuid())
                    .eq(HostNetworkInterfaceVO_.pciDeviceAddress, ajc$this.pci.getPciDeviceAddress())
                    .set(HostNetworkInterfaceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED.toString())
                    .update();
        }
        // This runs only after the updates return, so an exception from an update leaves success
        // uncalled.
        ajc$this.completion.success();
    }
}

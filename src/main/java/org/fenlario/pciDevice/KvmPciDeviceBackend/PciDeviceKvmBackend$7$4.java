/*
 * Cleans up after the SR-IOV flow fails by setting the device status back to SRIOV_VIRTUALIZABLE,
 * then fails the caller's Completion with the flow's error code. handle sets the thread context
 * and passes a closure holding itself, the error code and the data map to the AsyncBackupAspect
 * around advice, which reaches handle_aroundBody0. For the two GPU types, it resets every device
 * of that type on the host that is currently at SRIOV_VIRTUALIZED. For other types, it resets only
 * the single device found by uuid. The data map is not read.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

class PciDeviceKvmBackend$7$4 extends FlowErrorHandler {
    final PciDeviceKvmBackend$7 outer;

    private final PciDeviceInventory pci;
    private final Completion completion;

    PciDeviceKvmBackend$7$4(PciDeviceKvmBackend$7 outer, AsyncBackup backup, AsyncBackup[] backups, PciDeviceInventory pci, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.pci = pci;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new PciDeviceKvmBackend$7$4$AjcClosure1(new Object[]{
            this,
            errCode,
            data
        }));
    }

    static final void handle_aroundBody0(PciDeviceKvmBackend$7$4 ajc$this, final ErrorCode errCode, final Map data) {
        // GPUs: revert every virtualized device of this type on the host
        if (ajc$this.pci.getType().equals(PciDeviceType.GPU_Video_Controller) || ajc$this.pci.getType().equals(PciDeviceType.GPU_3D_Controller)) {
            // Only VIRTUALIZED rows change. For example, with two GPUs of this type on the host,
            // one VIRTUALIZED and one in another state, only the first is reset.
            SQL.New(PciDeviceVO.class)
                    .eq(PciDeviceVO_.hostUuid, ajc$this.pci.getHostUuid())
                    .eq(PciDeviceVO_.type, ajc$this.pci.getType())
                    .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED)
                    .set(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE)
                    .update();
        } else {
            // This matches by uuid with no status filter, so the row becomes VIRTUALIZABLE
            // whatever it held.
            SQL.New(PciDeviceVO.class)
                    .eq(ResourceVO_.uuid, ajc$this.pci.getUuid())
                    .set(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE)
                    .update();
        }

        // The flow's error code is passed on unchanged, after the status reset has been written.
        ajc$this.completion.fail(errCode);
    }
}

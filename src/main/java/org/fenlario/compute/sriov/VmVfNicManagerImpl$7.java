package org.fenlario.compute.sriov;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.compute.host.ReserveHostPciDeviceReply;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.sriov.VmVfNicHaState;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.pciDevice.PciDeviceInventory;

/**
 * Bus callback for a PCI device reservation. It binds each reserved VF to the VF NICs on the same
 * L3 network (Attached at once for a NIC not moving with HA), then persists them.
 */
class VmVfNicManagerImpl$7 extends CloudBusCallBack {
    final VmVfNicManagerImpl impl;
    private final Completion completion;
    private final List vfNics;
    private final VmInstanceSpec spec;
    
    VmVfNicManagerImpl$7(VmVfNicManagerImpl impl, AsyncBackup x0, AsyncBackup[] x1, Completion completion, List var_vfNics, VmInstanceSpec var_spec) {
        super(x0, x1);
        this.impl = impl;
        this.completion = completion;
        this.vfNics = var_vfNics;
        this.spec = var_spec;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs in run_aroundBody0 through the around advice
		AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
		Object[] objArray = new Object[2];
		objArray[0] = this;
		objArray[1] = reply;
		aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VmVfNicManagerImpl$7$AjcClosure1(objArray));
    }
    
	static final void run_aroundBody0(VmVfNicManagerImpl$7 ajc$this, final MessageReply reply) {
        // On failure, no NIC is touched or saved, and the bus error goes straight to the caller.
        if (!reply.isSuccess()) {
            ajc$this.completion.fail(reply.getError());
            return;
        }
        
        ReserveHostPciDeviceReply r = reply.castReply();
        Set<Object> assigned = new HashSet<>();
        for (PciDeviceInventory pci : r.getPciDevices()) {
            EthernetVfPciDeviceVO vfPciDeviceVO = ajc$this.impl.dbf.findByUuid(pci.getUuid(), EthernetVfPciDeviceVO.class);
            // The first NIC on this VF's L3 network not yet bound in this reply gets this VF's UUID.
            for (Object o : ajc$this.vfNics) {
                VmVfNicVO vfNic = (VmVfNicVO) o;
                if (!vfPciDeviceVO.getL3NetworkUuid().equals(vfNic.getL3NetworkUuid()) || !assigned.add(vfNic)) {
                    continue;
                }

                VmVfNicManagerImpl.logger.debug(String.format("set vm[name:%s] nic [name:%s, l3Uuid:%s] vf pci address[:%s]]",
                        ajc$this.spec.getVmInventory().getName(), vfNic.getInternalName(), vfNic.getL3NetworkUuid(), vfPciDeviceVO.getPciDeviceAddress()));

                vfNic.setPciDeviceUuid(vfPciDeviceVO.getUuid());
                // a NIC not moving with HA holds its VF at once; one moving takes it when the VM runs ($14)
                if (vfNic.getHaState() != VmVfNicHaState.Disconnecting) {
                    vfPciDeviceVO.setVfStatus(EthernetVfStatus.Attached);
                    ajc$this.impl.dbf.update(vfPciDeviceVO);
                }
                break;
            }
        }
        // All NICs are saved in one call before success is reported, including NICs that no VF
        // matched.
        ajc$this.impl.dbf.updateCollection(ajc$this.vfNics);
        ajc$this.completion.success();
	}
}

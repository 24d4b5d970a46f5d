/*
 * Flow step with no rollback that requests a VNC port for the VM being placed. It loads the
 * destination ESX host record, sends an allocation message routed by the host's vCenter uuid, and
 * lets ESXHost$18$1$1 store the port and advance. The step label embeds the VM inventory's uuid.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceSpec;

class ESXHost$18$1 extends NoRollbackFlow {
    
    String __name__;
    final ESXHost$18 shareFlow;
    private final VmInstanceSpec vmSpec;
    
    ESXHost$18$1(final ESXHost$18 shareFlow, final VmInstanceSpec vmSpec) {
        this.shareFlow = shareFlow;
        this.vmSpec = vmSpec;
        this.__name__ = String.format("allocate-vnc-port-for-vm-%s", vmSpec.getVmInventory().getUuid());
    }
    
    public void run(final FlowTrigger flowTrigger, final Map map) {
        // The destination host uuid is expected to name an existing ESXHostVO row, because its
        // fields are read straight away without a null check.
        final ESXHostVO esxHostVO = this.shareFlow.host.dbf.findByUuid(this.vmSpec.getDestHost().getUuid(), ESXHostVO.class);
        final AllocateVncPortMsg allocateVncPortMsg = new AllocateVncPortMsg();
        allocateVncPortMsg.setHostUuid(esxHostVO.getUuid());
        allocateVncPortMsg.setVCenterUuid(esxHostVO.getvCenterUuid());
        // The target service id comes from the vCenter uuid, not the host uuid, under the vcenter
        // service name.
        this.shareFlow.host.bus.makeTargetServiceIdByResourceUuid(allocateVncPortMsg, "vcenter", esxHostVO.getvCenterUuid());
        this.shareFlow.host.bus.send(allocateVncPortMsg, new ESXHost$18$1$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}

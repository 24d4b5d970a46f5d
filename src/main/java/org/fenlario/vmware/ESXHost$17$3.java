/*
 * A flow step that can be undone: it reserves primary storage for the new VM's root disk and gives
 * the capacity back on rollback. The reply callback writes the storage uuid and size into the
 * enclosing ShareFlow's volvo. Rollback uses those same fields to decide whether there is anything
 * to return, and how much.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageMsg;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;
import org.fenlario.header.vm.VmInstanceVO;

class ESXHost$17$3 implements Flow {
    
    /**
     * The step label embeds the new VM's uuid, so it reads as allocate-primary-storage-for-vm-
     * followed by that uuid; it is set once in the constructor.
     */
    String __name__;
    final ESXHost$17 shareFlow;
    private final VmInstanceVO sourcevo;
    
    ESXHost$17$3(final ESXHost$17 shareFlow, final VmInstanceVO sourcevo) {
        this.shareFlow = shareFlow;
        this.sourcevo = sourcevo;
        this.__name__ = String.format("allocate-primary-storage-for-vm-%s", shareFlow.vmvo.getUuid());
    }
    
    public void run(final FlowTrigger flowTrigger, final Map map) {
        final AllocatePrimaryStorageMsg allocatePrimaryStorageMsg = new AllocatePrimaryStorageMsg();
        // The size comes from the source VM's root volume, so the clone reserves as much as the
        // original disk; a 20 GiB source root volume requests 20 GiB.
        allocatePrimaryStorageMsg.setSize(this.sourcevo.getRootVolume().getSize());
        // Allocation is restricted to storage usable from the host uuid recorded on vmvo.
        allocatePrimaryStorageMsg.setRequiredHostUuid(this.shareFlow.vmvo.getHostUuid());
        this.shareFlow.host.bus.makeLocalServiceId(allocatePrimaryStorageMsg, "storage.primary");
        this.shareFlow.host.bus.send(allocatePrimaryStorageMsg, new ESXHost$17$3$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
    
    public void rollback(final FlowRollback flowRollback, final Map map) {
        // A null storage uuid means the allocation reply never succeeded, so there is no capacity
        // to return and rollback just continues the chain.
        if (this.shareFlow.volvo.getPrimaryStorageUuid() == null) {
            flowRollback.rollback();
            return;
        }
        final IncreasePrimaryStorageCapacityMsg increasePrimaryStorageCapacityMsg = new IncreasePrimaryStorageCapacityMsg();
        increasePrimaryStorageCapacityMsg.setDiskSize(this.shareFlow.volvo.getSize());
        increasePrimaryStorageCapacityMsg.setPrimaryStorageUuid(this.shareFlow.volvo.getPrimaryStorageUuid());
        this.shareFlow.host.bus.makeTargetServiceIdByResourceUuid(increasePrimaryStorageCapacityMsg, "storage.primary", this.shareFlow.volvo.getPrimaryStorageUuid());
        this.shareFlow.host.bus.send(increasePrimaryStorageCapacityMsg);
        // Rollback continues right after sending, without waiting for a reply to the capacity
        // message.
        flowRollback.rollback();
    }
}

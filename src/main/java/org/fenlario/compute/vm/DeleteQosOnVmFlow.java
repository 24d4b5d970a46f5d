/*
 * Replaces the destination VM's QoS system tags with the source VM's. For each of inbound network,
 * outbound network and total volume bandwidth, the destination's VM-level tag is deleted and then
 * recreated from the source's tag if the source has one, so a source without a tag leaves the
 * destination with none. As a NoRollbackFlow it undoes nothing on failure, and after the three
 * kinds it moves the flow on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.mevoco.MevocoSystemTags;

class DeleteQosOnVmFlow extends NoRollbackFlow {
    String __name__ = "delete-qos-on-vm";

    private final MevocoVmInstanceBase base;
    private final VmInstanceInventory destVm;
    private final VmInstanceInventory srcVm;

    DeleteQosOnVmFlow(MevocoVmInstanceBase base, VmInstanceInventory destVm, VmInstanceInventory srcVm) {
        this.base = base;
        this.destVm = destVm;
        this.srcVm = srcVm;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Deleting first keeps the destination from holding both an old tag and a copied tag of
        // the same kind.
        MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.delete(destVm.getUuid(), VmInstanceVO.class);
        if (MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.hasTag(srcVm.getUuid(), VmInstanceVO.class)) {
            // The copy is made as a non-inherent system tag on the destination VM, typed by the
            // VmInstanceVO simple name.
            base.tagMgr.createNonInherentSystemTag(destVm.getUuid(),
                    MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTag(srcVm.getUuid(), VmInstanceVO.class),
                    VmInstanceVO.class.getSimpleName());
        }

        MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.delete(destVm.getUuid(), VmInstanceVO.class);
        if (MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.hasTag(srcVm.getUuid(), VmInstanceVO.class)) {
            base.tagMgr.createNonInherentSystemTag(destVm.getUuid(),
                    MevocoSystemTags.NETWORK_OUTBOUND_BANDWIDTH.getTag(srcVm.getUuid(), VmInstanceVO.class),
                    VmInstanceVO.class.getSimpleName());
        }

        MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.delete(destVm.getUuid(), VmInstanceVO.class);
        if (MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.hasTag(srcVm.getUuid(), VmInstanceVO.class)) {
            base.tagMgr.createNonInherentSystemTag(destVm.getUuid(),
                    MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.getTag(srcVm.getUuid(), VmInstanceVO.class),
                    VmInstanceVO.class.getSimpleName());
        }

        trigger.next();
    }
}

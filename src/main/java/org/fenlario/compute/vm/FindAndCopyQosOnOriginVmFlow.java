/*
 * Fills the volume bandwidth holder from the destination VM's own VM-level total bandwidth tag
 * when the holder is still 0, then moves the flow on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.mevoco.MevocoSystemTags;

class FindAndCopyQosOnOriginVmFlow extends NoRollbackFlow {
    String __name__ = "find-and-copy-qos-on-origin-vm";

    private final BandWidth bandwidth;
    private final VmInstanceInventory destVm;

    FindAndCopyQosOnOriginVmFlow(BandWidth bandwidth,
                                 VmInstanceInventory destVm) {
        this.bandwidth = bandwidth;
        this.destVm = destVm;
    }

    public void run(FlowTrigger trigger, Map data) {
        // A nonzero value already in the holder is kept, so a root volume value wins; e.g. value 0
        // and a volumeTotalBandwidth token of 2048 give value 2048.
        if (bandwidth.value == 0 && MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.hasTag(destVm.getUuid(),
                VmInstanceVO.class)) {
            bandwidth.value = Long.valueOf(MevocoSystemTags.VOLUME_TOTAL_BANDWIDTH.getTokenByResourceUuid(
                    destVm.getUuid(), VmInstanceVO.class,
                    "volumeTotalBandwidth"));
        }

        trigger.next();
    }
}

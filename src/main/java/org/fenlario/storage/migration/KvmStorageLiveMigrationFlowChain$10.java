/*
 * Flow with no rollback that asks the volume service to resync the size of every migrated volume:
 * it builds one SyncVolumeSizeMsg per volume in finalVolumes, routes each by its volume uuid,
 * sends them as one batch and then calls trigger.next.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeVO;

class KvmStorageLiveMigrationFlowChain$10 extends NoRollbackFlow {
    KvmStorageLiveMigrationFlowChain$10(KvmStorageLiveMigrationFlowChain chain, List<VolumeVO> finalVolumes) {
        this.chain = chain;
        this.finalVolumes = finalVolumes;
        // For example, a VM uuid of vm1 gives sync-volume-sizes-for-vm-vm1.
        this.__name__ = "sync-volume-sizes-for-vm-" + chain.msg.getVmInstanceUuid();
    }

    final KvmStorageLiveMigrationFlowChain chain;
    private final List<VolumeVO> finalVolumes;

    String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<SyncVolumeSizeMsg> syncVolumeSizeMsgs = finalVolumes.stream()
                .map(v -> {
                    SyncVolumeSizeMsg syncVolumeSizeMsg = new SyncVolumeSizeMsg();
                    syncVolumeSizeMsg.setVolumeUuid(v.getUuid());
                    chain.bus.makeTargetServiceIdByResourceUuid(syncVolumeSizeMsg, "volume", v.getUuid());
                    return syncVolumeSizeMsg;
                }).collect(Collectors.toList());
        // No callback is attached, so the flow moves on right after sending and nothing here waits
        // for or reads the replies.
        chain.bus.send(syncVolumeSizeMsgs);
        trigger.next();
    }
}

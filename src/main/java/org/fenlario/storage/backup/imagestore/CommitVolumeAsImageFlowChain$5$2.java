/*
 * Second step of the commit. run reserves the shared imageEstimateSize on backup storages through
 * AllocateBackupStorageMsg, and rollback hands the capacity back through the
 * CommitVolumeAsImageFlowChain$5$2$4 loop. When the message lists no storages, selectBackupStorage
 * picks one and only that one is allocated. Otherwise the listed storages are walked with a While,
 * and one error list is shared between their callbacks and the final callback.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.AllocateBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupStorageInventory;

/**
 * Allocates the image's estimated size on each backup storage the message names (all must
 * succeed), or on one selected when it names none. The rollback gives the capacity back.
 */
class CommitVolumeAsImageFlowChain$5$2 implements Flow {
    String __name__ = "allocate-backup-storage";
    final CommitVolumeAsImageFlowChain$5 outer;

    CommitVolumeAsImageFlowChain$5$2(CommitVolumeAsImageFlowChain$5 outer) {
        this.outer = outer;
    }

    /**
     * Builds one allocation request for the estimate, addressed to the backup storage service
     * instance that owns that uuid.
     */
    private AllocateBackupStorageMsg allocateMsg(String bsUuid) {
        AllocateBackupStorageMsg amsg = new AllocateBackupStorageMsg();
        amsg.setBackupStorageUuid(bsUuid);
        amsg.setSize(outer.imageEstimateSize);
        outer.chain.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", bsUuid);
        return amsg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> bsUuids = outer.chain.msg.getBackupStorageUuids();
        // Null and empty lists both take the selection path.
        if (bsUuids == null || bsUuids.isEmpty()) {
            BackupStorageInventory bsinv = outer.chain.selectBackupStorage(outer.chain.volume);
            // With no connected image store in the volume's zone, the flow fails before anything
            // is allocated.
            if (bsinv == null) {
                trigger.fail(Platform.operr("no image store backup storage can take the image of volume[uuid:%s]", outer.chain.volume.getUuid()));
                return;
            }
            outer.chain.bus.send(allocateMsg(bsinv.getUuid()),
                    new CommitVolumeAsImageFlowChain$5$2$3(this, trigger, new AsyncBackup[0], trigger, bsinv));
            return;
        }

        // The same list is handed to every per-storage callback and to the final callback.
        List<ErrorCode> errorCodes = new ArrayList<>();
        new While<>(bsUuids).each((bsUuid, completion) ->
                outer.chain.bus.send(allocateMsg(bsUuid),
                        new CommitVolumeAsImageFlowChain$5$2$1(this, completion, new AsyncBackup[0], errorCodes, completion))
        ).run(new CommitVolumeAsImageFlowChain$5$2$2(this, trigger, new AsyncBackup[0], errorCodes, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Starts returning capacity from the first entry of the shared list.
        CommitVolumeAsImageFlowChain$5$2$4.returnNext(this, 0, trigger);
    }
}

/*
 * A workflow step named delete-temp-snapshot. It sends a deletion message for the owner's snapshot
 * to the volume snapshot service, then resumes or fails the trigger from the bus reply.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotDirection;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotScope;
import org.fenlario.header.storage.snapshot.VolumeSnapshotDeletionMsg;
import org.fenlario.storage.primary.PrimaryStorageGlobalConfig;

class SMPImageStoreKvmBackend$4$4 extends NoRollbackFlow {
    String __name__ = "delete-temp-snapshot";
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SMPImageStoreKvmBackend$4$4(SMPImageStoreKvmBackend$4 owner, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    /**
     * The step runs only for a request that is not a
     * CommitVolumeSnapshotAsImageOnPrimaryStorageMsg when UNDO_TEMP_SNAPSHOT is true. For example,
     * a snapshot-commit request returns true at once, and a plain volume commit with the setting
     * false also returns true.
     */
    public boolean skip(Map data) {
        if (!(msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg)) {
            if (PrimaryStorageGlobalConfig.UNDO_TEMP_SNAPSHOT.value(Boolean.class).booleanValue()) {
                return false;
            }
        }

        return true;
    }

    public void run(FlowTrigger trigger, Map data) {
        VolumeSnapshotDeletionMsg dmsg = new VolumeSnapshotDeletionMsg();
        dmsg.setTreeUuid(owner.snapshot.getTreeUuid());
        dmsg.setVolumeUuid(owner.snapshot.getVolumeUuid());
        dmsg.setSnapshotUuid(owner.snapshot.getUuid());
        // The scope and direction enums are sent as their string names.
        dmsg.setScope(DeleteVolumeSnapshotScope.Single.toString());
        dmsg.setDirection(DeleteVolumeSnapshotDirection.Commit.toString());
        // The target service id is set from the snapshot UUID under snapshot.volume before send,
        // so the message goes to the service instance chosen for that snapshot.
        owner.backend.bus.makeTargetServiceIdByResourceUuid(dmsg, "snapshot.volume", owner.snapshot.getUuid());
        owner.backend.bus.send(dmsg, new SMPImageStoreKvmBackend$4$4$1(this, msg, new AsyncBackup[0], trigger));
    }
}

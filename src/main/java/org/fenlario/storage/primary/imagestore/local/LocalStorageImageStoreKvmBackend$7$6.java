/*
 * Workflow step named delete-temp-snapshot that deletes the snapshot stored in the shared flow's
 * snapshot field by sending a VolumeSnapshotDeletionMsg on the bus. The step is skipped for
 * CommitVolumeSnapshotAsImageOnPrimaryStorageMsg requests, and also when the UNDO_TEMP_SNAPSHOT
 * global config is false. Whether the chain goes on or fails is left to the reply callback. As a
 * NoRollbackFlow it has no rollback action of its own.
 */
package org.fenlario.storage.primary.imagestore.local;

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

class LocalStorageImageStoreKvmBackend$7$6 extends NoRollbackFlow {
    String __name__ = "delete-temp-snapshot";
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    final LocalStorageImageStoreKvmBackend$7 shareFlow;

    LocalStorageImageStoreKvmBackend$7$6(LocalStorageImageStoreKvmBackend$7 shareFlow, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        this.shareFlow = shareFlow;
        this.msg = commitVolumeAsImageOnPrimaryStorageMsg;
    }

    /**
     * Example: for a plain volume commit with UNDO_TEMP_SNAPSHOT true, the expression is false ||
     * !true = false, so the step runs. A snapshot commit message returns true by short-circuit,
     * before the config is read.
     */
    public boolean skip(Map data) {
        return (this.msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) || !PrimaryStorageGlobalConfig.UNDO_TEMP_SNAPSHOT.value(Boolean.class).booleanValue();
    }

    public void run(FlowTrigger trigger, Map data) {
        VolumeSnapshotDeletionMsg dmsg = new VolumeSnapshotDeletionMsg();
        // Tree, volume and snapshot UUIDs all come from shareFlow.snapshot, which must be non-null
        // whenever this step is not skipped.
        dmsg.setTreeUuid(this.shareFlow.snapshot.getTreeUuid());
        dmsg.setVolumeUuid(this.shareFlow.snapshot.getVolumeUuid());
        dmsg.setSnapshotUuid(this.shareFlow.snapshot.getUuid());
        dmsg.setScope(DeleteVolumeSnapshotScope.Single.toString());
        dmsg.setDirection(DeleteVolumeSnapshotDirection.Commit.toString());
        // The target service id is built from the snapshot.volume service name and the snapshot
        // UUID, and must be set before the send below.
        this.shareFlow.backend.bus.makeTargetServiceIdByResourceUuid(dmsg, "snapshot.volume", this.shareFlow.snapshot.getUuid());
        // The trigger goes to the callback, so this step finishes only when the deletion reply
        // comes back. The request message fills the callback's backup slot, and the backups array
        // is empty.
        this.shareFlow.backend.bus.send(dmsg, new LocalStorageImageStoreKvmBackend$7$6$1(this, this.msg, new AsyncBackup[0], trigger));
    }
}

/*
 * Fills this$1.snapshot, volumeSnapshotInstallPath and volumeSnapshotFormat, fields of the
 * enclosing $6 flow shared by the steps of its chain, either read from the database or by way of
 * the callback of a VolumeCreateSnapshotMsg sent to the volume's service.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotDirection;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotScope;
import org.fenlario.header.storage.snapshot.VolumeSnapshotDeletionMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeCreateSnapshotMsg;

/**
 * First step: the snapshot whose bits become the image. A snapshot-commit message names an
 * existing snapshot; otherwise a temporary snapshot of the volume is taken, and deleted again on
 * rollback.
 */
class NfsPrimaryStorageImageStoreBackend$6$1 implements Flow {
    String __name__ = "take-snapshot-of-volume";
    private final CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$1(NfsPrimaryStorageImageStoreBackend$6 this$1, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.this$1 = this$1;
        this.val$msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A snapshot commit names a snapshot that already exists, so it is only read and the chain
        // moves on with no bus call.
        if (val$msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
            VolumeSnapshotVO vo = this$1.this$0.dbf.findByUuid(
                    ((CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) val$msg).getSnapshotUuid(), VolumeSnapshotVO.class);
            this$1.snapshot = VolumeSnapshotInventory.valueOf(vo);
            this$1.volumeSnapshotInstallPath = this$1.snapshot.getPrimaryStorageInstallPath();
            this$1.volumeSnapshotFormat = this$1.snapshot.getFormat();
            trigger.next();
            return;
        }

        // Otherwise a new snapshot is asked of the volume's service, named and described with the
        // volume uuid, as in Snapshot-<volUuid>.
        String volUuid = val$msg.getVolumeUuid();
        VolumeCreateSnapshotMsg cmsg = new VolumeCreateSnapshotMsg();
        cmsg.setVolumeUuid(volUuid);
        cmsg.setName("Snapshot-" + volUuid);
        cmsg.setDescription("Take snapshot for " + volUuid);
        // The snapshot is created under the account that owns the volume.
        cmsg.setAccountUuid(this$1.this$0.acntMgr.getOwnerAccountUuidOfResource(volUuid));
        this$1.this$0.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", volUuid);
        // The chain advances only from the callback, which is given the trigger, so this step ends
        // asynchronously.
        this$1.this$0.bus.send(cmsg, new NfsPrimaryStorageImageStoreBackend$6$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing is deleted when no snapshot was recorded or when the caller named the snapshot,
        // since that one existed before the chain started.
        if (this$1.snapshot == null || val$msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
            trigger.rollback();
            return;
        }

        // Removes just the temporary snapshot, with scope Single and direction Commit, routed to
        // the snapshot service by its uuid; the callback ends the rollback.
        VolumeSnapshotDeletionMsg dmsg = new VolumeSnapshotDeletionMsg();
        dmsg.setTreeUuid(this$1.snapshot.getTreeUuid());
        dmsg.setVolumeUuid(this$1.snapshot.getVolumeUuid());
        dmsg.setSnapshotUuid(this$1.snapshot.getUuid());
        dmsg.setScope(DeleteVolumeSnapshotScope.Single.toString());
        dmsg.setDirection(DeleteVolumeSnapshotDirection.Commit.toString());
        this$1.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "snapshot.volume", this$1.snapshot.getUuid());
        this$1.this$0.bus.send(dmsg, new NfsPrimaryStorageImageStoreBackend$6$1$2(this, trigger, new AsyncBackup[0], trigger));
    }
}

/*
 * First step of the commit chain that SMPImageStoreKvmBackend$4 sets up. It fills the owner's
 * snapshot, volumeSnapshotInstallPath and volumeSnapshotFormat fields, which the later steps read.
 * A snapshot-commit message is served from the database at once, while any other message waits for
 * the volume service to take a snapshot. As a NoRollbackFlow, it undoes nothing when a later step
 * fails.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeCreateSnapshotMsg;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

/**
 * The snapshot whose bits become the image: the one a snapshot-commit message names, else a
 * temporary snapshot of the volume taken by the volume service.
 */
class SMPImageStoreKvmBackend$4$1 extends NoRollbackFlow {
    String __name__ = "take-snapshot-of-volume";
    /**
     * Shared flow whose fields this step fills for the steps after it.
     */
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SMPImageStoreKvmBackend$4$1(SMPImageStoreKvmBackend$4 owner, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    /**
     * All three shared fields are set together from the one inventory, so later steps always see a
     * path and format that belong to the same snapshot.
     */
    private void use(VolumeSnapshotInventory snapshot) {
        owner.snapshot = snapshot;
        owner.volumeSnapshotInstallPath = snapshot.getPrimaryStorageInstallPath();
        owner.volumeSnapshotFormat = snapshot.getFormat();
    }

    public void run(FlowTrigger trigger, Map data) {
        // Checked first. For this message no snapshot is taken: the named one is read from the
        // database and the step moves on at once.
        if (msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
            use(VolumeSnapshotInventory.valueOf(owner.backend.dbf.findByUuid(
                    ((CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) msg).getSnapshotUuid(), VolumeSnapshotVO.class)));
            trigger.next();
            return;
        }

        // Any other message gets a new snapshot of its volume, named and described after the
        // volume uuid.
        String volUuid = msg.getVolumeUuid();
        VolumeCreateSnapshotMsg cmsg = new VolumeCreateSnapshotMsg();
        cmsg.setVolumeUuid(volUuid);
        cmsg.setName("Snapshot-" + volUuid);
        cmsg.setDescription("Take snapshot for " + volUuid);
        // The new snapshot is created for the account that owns the volume.
        cmsg.setAccountUuid(owner.backend.acntMgr.getOwnerAccountUuidOfResource(volUuid));
        // Routes the message to the volume service that handles this volume's uuid.
        owner.backend.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", volUuid);
        owner.backend.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply fails the chain, so the error handler of
                // SMPImageStoreKvmBackend$4 answers the original message, and no shared field is
                // set.
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }
                // The reply is read as a VolumeCreateSnapshotReply, whose inventory is the
                // snapshot just taken.
                use(((VolumeCreateSnapshotReply) reply).getInventory());
                trigger.next();
            }
        });
    }
}

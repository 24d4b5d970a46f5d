/*
 * Fills the enclosing share flow's snapshot fields, which later steps of the commit chain read. A
 * snapshot commit loads its existing snapshot from the database and moves on synchronously.
 * Otherwise a snapshot is requested from the volume service, and the chain advances only after the
 * reply arrives.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeConstant;

/**
 * First step of committing a volume as an image: the snapshot whose bits become the image, the
 * given one for a snapshot commit, else a temporary snapshot of the volume (deleted at the end).
 */
class LocalStorageImageStoreKvmBackend$7$1 extends NoRollbackFlow {
    /**
     * Flow name under which the chain reports this step.
     */
    String __name__ = "create-snapshot-for-image";
    /**
     * Enclosing flow whose fields hold state shared by every step of the commit chain.
     */
    final LocalStorageImageStoreKvmBackend$7 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    LocalStorageImageStoreKvmBackend$7$1(LocalStorageImageStoreKvmBackend$7 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = outer;
        this.msg = msg;
    }

    /**
     * The only place in this flow that writes the shared snapshot fields. Both branches go through
     * it, so the three fields always describe the same snapshot.
     */
    private void useSnapshot(VolumeSnapshotInventory snapshot) {
        owner.snapshot = snapshot;
        owner.volumeSnapshotInstallPath = snapshot.getPrimaryStorageInstallPath();
        owner.volumeSnapshotFormat = snapshot.getFormat();
    }

    public void run(final FlowTrigger trigger, Map data) {
        // A snapshot commit reuses the snapshot it names, so no new snapshot is created.
        if (msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
            String snapshotUuid = ((CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) msg).getSnapshotUuid();
            useSnapshot(VolumeSnapshotInventory.valueOf(owner.backend.dbf.findByUuid(snapshotUuid, VolumeSnapshotVO.class)));
            trigger.next();
            return;
        }

        // No snapshot uuid is given, so a new one is requested for the volume.
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setVolumeUuid(msg.getVolumeUuid());
        // For image uuid "img1" the snapshot is named "temp-snapshot-for-image-img1".
        cmsg.setName(String.format("temp-snapshot-for-image-%s", msg.getImageUuid()));
        // The message goes to the volume service instance that owns this volume's uuid.
        owner.backend.bus.makeTargetServiceIdByResourceUuid(cmsg, VolumeConstant.SERVICE_ID, msg.getVolumeUuid());
        owner.backend.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // On failure the chain stops here. As a NoRollbackFlow, this step has nothing to
                // undo on later errors.
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }
                useSnapshot(((CreateVolumeSnapshotReply) reply.castReply()).getInventory());
                trigger.next();
            }
        });
    }
}

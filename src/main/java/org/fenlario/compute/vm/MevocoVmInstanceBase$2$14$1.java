/*
 * Reply callback for the root-volume snapshot request. On success it records the snapshot through
 * the enclosing $2 object, announces it with a VmInnerSnapshotCreated event and advances the flow.
 * On failure it fails the flow with the reply's error and records nothing.
 */
package org.fenlario.compute.vm;

import java.sql.Timestamp;
import java.time.Instant;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$2$14$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$2$14 owner;
    private final FlowTrigger trigger;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$2$14$1(final MevocoVmInstanceBase$2$14 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger, final VmInstanceVO vivo) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        this.vivo = vivo;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            CreateVolumeSnapshotReply creply = (CreateVolumeSnapshotReply)reply.castReply();
            // The root volume is recorded with device id 0 and the Unix epoch as its attach time,
            // as this single-snapshot reply carries neither, unlike the group path, which takes
            // both from each ref.
            MevocoVmInstanceBase$2._access$0(owner.outer, creply.getInventory(), 0, Timestamp.from(Instant.EPOCH));
            CloneVmCanonicalEvents.VmInnerSnapshotCreated createdEvent = new CloneVmCanonicalEvents.VmInnerSnapshotCreated();
            createdEvent.primaryStorageUuid = vivo.getRootVolume().getPrimaryStorageUuid();
            createdEvent.vmInstanceUuid = vivo.getUuid();
            createdEvent.volumeSnapshot = creply.getInventory();
            // The event is fired before the trigger moves on.
            createdEvent.fire();
            trigger.next();
        }
    }
}

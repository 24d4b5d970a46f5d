/*
 * Reply callback for the volume-snapshot-group request. On success it records every snapshot in
 * the group with its device id and last attach date, fires one VmInnerSnapshotCreated event
 * carrying the whole ref list, and then advances the flow. A failed reply fails the flow with its
 * error and records nothing.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.CreateVolumeSnapshotGroupReply;

class MevocoVmInstanceBase$2$15$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$2$15 owner;
    private final FlowTrigger trigger;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$2$15$1(final MevocoVmInstanceBase$2$15 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger, final VmInstanceVO vivo) {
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
            CreateVolumeSnapshotGroupReply cr = (CreateVolumeSnapshotGroupReply) reply.castReply();
            VolumeSnapshotGroupInventory group = cr.getInventory();

            MevocoVmInstanceBase.logger.debug(String.format("created volume snapshot group %s", group.getUuid()));

            // One record per volume in the group; e.g. a VM with a root volume and two data
            // volumes yields three calls, each with that volume's own device id and attach date.
            for (VolumeSnapshotGroupRefInventory ref : group.getVolumeSnapshotRefs()) {
                MevocoVmInstanceBase$2._access$0(owner.outer, VolumeSnapshotInventory.valueOf(ref), ref.getDeviceId(), ref.getVolumeLastAttachDate());
            }

            CloneVmCanonicalEvents.VmInnerSnapshotCreated createdEvent = new CloneVmCanonicalEvents.VmInnerSnapshotCreated();
            createdEvent.primaryStorageUuid = vivo.getRootVolume().getPrimaryStorageUuid();
            createdEvent.vmInstanceUuid = vivo.getUuid();
            // Unlike the single root-snapshot event, this event sets snapshotInventoryList instead
            // of volumeSnapshot, so listeners must check both fields.
            createdEvent.snapshotInventoryList = group.getVolumeSnapshotRefs();
            createdEvent.fire();

            trigger.next();
        }
    }
}

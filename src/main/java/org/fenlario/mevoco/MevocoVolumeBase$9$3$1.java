/*
 * Reply handler for the automatic snapshot taken before a resize. On success it tags the new
 * snapshot as created by the system, fires an InnerVolumeSnapshotCreated event with the volume and
 * primary storage uuids, and advances the flow; on failure it fails the trigger.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.snapshot.SnapshotCanonicalEvents;
import org.fenlario.storage.snapshot.VolumeSnapshotSystemTags;
import org.fenlario.tag.SystemTagCreator;

class MevocoVolumeBase$9$3$1 extends CloudBusCallBack {
    final MevocoVolumeBase$9$3 flow;
    private final FlowTrigger trigger;
    private final VolumeVO vo;

    MevocoVolumeBase$9$3$1(MevocoVolumeBase$9$3 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, VolumeVO vo) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.vo = vo;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        CreateVolumeSnapshotReply createSnapshotReply = reply.castReply();
        VolumeSnapshotInventory snapshot = createSnapshotReply.getInventory();
        // A successful reply without an inventory still advances the flow, but no tag is created
        // and no event is fired.
        if (snapshot != null) {
            SystemTagCreator creator = VolumeSnapshotSystemTags.VOLUMESNAPSHOT_CREATED_BY_SYSTEM.newSystemTagCreator(snapshot.getUuid());
            creator.inherent = false;
            creator.recreate = false;
            creator.create();

            SnapshotCanonicalEvents.InnerVolumeSnapshotCreated event = new SnapshotCanonicalEvents.InnerVolumeSnapshotCreated(vo.getUuid(), vo.getPrimaryStorageUuid(), snapshot);
            event.fire();
        }

        // The flow continues only after tagging and the event, so later steps run with the
        // snapshot already recorded.
        trigger.next();
    }
}

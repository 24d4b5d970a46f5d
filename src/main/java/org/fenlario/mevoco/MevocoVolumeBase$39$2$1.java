/*
 * Handles the reply to an automatic snapshot taken before a resize. run routes the reply through
 * the thread-context and async-backup aspects to run_aroundBody0. A failed reply fails the flow. A
 * successful one marks any returned snapshot as created by the system, fires an inner
 * snapshot-created event carrying the volume and its primary storage, and then advances the flow.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.snapshot.SnapshotCanonicalEvents;
import org.fenlario.storage.snapshot.VolumeSnapshotSystemTags;
import org.fenlario.tag.SystemTagCreator;

class MevocoVolumeBase$39$2$1 extends CloudBusCallBack {
    final MevocoVolumeBase$39$2 flow;
    private final FlowTrigger trigger;
    private final VolumeVO vvo;

    MevocoVolumeBase$39$2$1(MevocoVolumeBase$39$2 flow, AsyncBackup arg0, AsyncBackup[] argothers, FlowTrigger trigger, VolumeVO vvo) {
        super(arg0, argothers);
        this.flow = flow;
        this.trigger = trigger;
        this.vvo = vvo;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs the reply handling through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$39$2$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVolumeBase$39$2$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        CreateVolumeSnapshotReply createSnapshotReply = (CreateVolumeSnapshotReply)reply.castReply();
        VolumeSnapshotInventory snapshot = createSnapshotReply.getInventory();
        // A successful reply with no inventory skips the tag and the event but still advances the
        // flow.
        if (snapshot != null) {
            SystemTagCreator creator = VolumeSnapshotSystemTags.VOLUMESNAPSHOT_CREATED_BY_SYSTEM.newSystemTagCreator(snapshot.getUuid());
            // The system tag is created as non-inherent and with recreate off before create()
            // persists it.
            creator.inherent = false;
            creator.recreate = false;
            creator.create();

            // The event takes the volume uuid and primary storage uuid from the VolumeVO captured
            // at construction, not from the snapshot inventory.
            SnapshotCanonicalEvents.InnerVolumeSnapshotCreated event =
                    new SnapshotCanonicalEvents.InnerVolumeSnapshotCreated(self.vvo.getUuid(), self.vvo.getPrimaryStorageUuid(), snapshot);
            event.fire();
        }

        self.trigger.next();
    }
}

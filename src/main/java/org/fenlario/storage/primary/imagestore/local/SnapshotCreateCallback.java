/*
 * Handles the message-bus reply to a volume snapshot request inside a flow step that commits a
 * volume as an image. run applies the thread-context and async-backup advice, and its closure
 * calls invokeRun. On success, invokeRun records the snapshot and its install path and format on
 * the step's shared flow object, then fires an ImageInnerSnapshotCreated event. It then advances
 * the flow trigger; on failure it fails the trigger instead.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class SnapshotCreateCallback extends CloudBusCallBack {
    /**
     * The flow trigger this callback must finish, with exactly one call to either fail or next on
     * each path through invokeRun.
     */
    private final FlowTrigger trigger;

    /**
     * The commit message that supplies the image and primary storage UUIDs for the event.
     */
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SnapshotCreateCallback(
            final org.fenlario.storage.primary.imagestore.local.CreateImageSnapshotFlowStep step,
            final AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
            FlowTrigger trigger, CommitVolumeAsImageOnPrimaryStorageMsg commitMsg){
        super(__asyncBackup, __asyncBackups);
        this.step = step;
        this.trigger = trigger;
        this.msg = commitMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SnapshotCreateCallbackRunClosure(new java.lang.Object[]{this, reply}));
    }

    final CreateImageSnapshotFlowStep step;

    static final void invokeRun(SnapshotCreateCallback self, MessageReply reply) {
        // An error reply fails the flow with the reply's error and returns early, leaving every
        // field on step.flow untouched.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        VolumeCreateSnapshotReply vsReply = reply.castReply();
        // The snapshot inventory is stored on the flow object shared with the step, so later flow
        // steps can read it.
        self.step.flow.snapshot = vsReply.getInventory();

        // The event is fired before the install path and format are copied, but it carries the
        // whole inventory, so listeners already have both.
        LocalPrimaryStorageCanonicalEvents.ImageInnerSnapshotCreated ev = new LocalPrimaryStorageCanonicalEvents.ImageInnerSnapshotCreated();
        ev.imageUuid = self.msg.getImageUuid();
        ev.primaryStorageUuid = self.msg.getPrimaryStorageUuid();
        ev.snapshot = vsReply.getInventory();
        ev.fire();

        self.step.flow.volumeSnapshotInstallPath = vsReply.getInventory().getPrimaryStorageInstallPath();
        self.step.flow.volumeSnapshotFormat = vsReply.getInventory().getFormat();
        // next is called last, so the snapshot, install path and format are all set before the
        // flow moves on.
        self.trigger.next();
    }
}

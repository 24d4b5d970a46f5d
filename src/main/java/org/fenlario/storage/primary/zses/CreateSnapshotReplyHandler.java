/*
 * Receives the bus reply to the snapshot request and decides whether the workflow goes on. run
 * enters the thread-context before-advice and wraps runBody in an AsyncBackupAspect around-advice
 * through CreateSnapshotReplyBodyClosure. runBody either fails the trigger with the reply's error,
 * or stores the snapshot reply on the outer flow's outer object, reports progress and calls next.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;
import org.fenlario.utils.ProgressUtils;

class CreateSnapshotReplyHandler extends CloudBusCallBack {
    /**
     * Owning flow; runBody writes vsReply through outer.outer, where CommitSnapshotFlow later
     * reads the snapshot's install path.
     */
    final CreateSnapshotFlow outer;

    private final FlowTrigger trigger;

    CreateSnapshotReplyHandler(CreateSnapshotFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Applies the thread-context after-advice to the new instance once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this handler and slot 1 the reply; the body closure reads the reply back
        // from slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new CreateSnapshotReplyBodyClosure(args));
    }

    // actual reply handling, run inside the async-backup advice
    static final void runBody(CreateSnapshotReplyHandler handler, MessageReply reply) {
        if (!reply.isSuccess()) {
            // On failure nothing is stored and next is never called, so the later commit step does
            // not run.
            handler.trigger.fail(reply.getError());
        } else {
            // Assumes a successful reply is a VolumeCreateSnapshotReply; it must be stored before
            // next() because the following step reads its inventory.
            handler.outer.outer.vsReply = (VolumeCreateSnapshotReply) reply.castReply();

            // Marks the "0-15" stage as finished; the stages reported in this package run "0-15",
            // "15-30", "30-90".
            ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("0-15"));
            handler.trigger.next();
        }
    }
}

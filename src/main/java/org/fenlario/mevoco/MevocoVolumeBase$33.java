/*
 * Collects the result of one volume-snapshot request inside a loop that covers several volumes.
 * Each reply either adds its snapshot inventory to the shared context's volumeSnapshotList or
 * records its error on the WhileCompletion. Every reply then marks its iteration as done.
 * Construction, thread-context setup and the around-advice hand-off follow the same pattern as the
 * other bus callbacks here.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;

class MevocoVolumeBase$33 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext val$context;
    private final WhileCompletion val$whileCompletion;

    MevocoVolumeBase$33(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context, WhileCompletion whileCompletion) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$context = context;
        this.val$whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$33$AjcClosure1(args));
    }

    /**
     * done() runs on both branches, so every reply closes exactly one iteration. Errors are
     * gathered rather than thrown, which lets one failed volume leave the other volumes' requests
     * untouched.
     */
    static final void run_aroundBody0(MevocoVolumeBase$33 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The list lives in the shared context, so each successful volume adds one entry to it
            // as its reply arrives.
            self.val$context.volumeSnapshotList.add(((CreateVolumeSnapshotReply) reply.castReply()).getInventory());
        } else {
            self.val$whileCompletion.addError(reply.getError());
        }
        self.val$whileCompletion.done();
    }
}

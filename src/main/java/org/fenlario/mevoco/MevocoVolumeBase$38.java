/*
 * Publishes the outcome of a volumes-snapshot request as an API event. If delivery fails, the
 * event is marked unsuccessful with the bus error and published. If delivery succeeds, the inner
 * CreateVolumesSnapshotReply decides whether the event is marked failed. Its inventories are set
 * on the event either way before publishing.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotEvent;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotReply;

class MevocoVolumeBase$38 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final APICreateVolumesSnapshotEvent val$event;

    MevocoVolumeBase$38(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, APICreateVolumesSnapshotEvent event) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$38$AjcClosure1(args));
    }

    /**
     * Each reply leads to exactly one publish, on whichever branch it takes, so the API caller
     * always receives an event.
     */
    static final void run_aroundBody0(MevocoVolumeBase$38 self, MessageReply reply) {
        if (reply.isSuccess()) {
            CreateVolumesSnapshotReply r = (CreateVolumesSnapshotReply) reply.castReply();
            if (!r.isSuccess()) {
                self.val$event.setSuccess(false);
                self.val$event.setError(reply.getError());
            }
            // Inventories are copied even when r reports failure, so whatever r holds reaches the
            // event along with the error.
            self.val$event.setInventories(r.getInventories());
            self.this$0.bus.publish(self.val$event);
            return;
        }
        self.val$event.setSuccess(false);
        self.val$event.setError(reply.getError());
        self.this$0.bus.publish(self.val$event);
    }
}

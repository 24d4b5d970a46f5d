/*
 * Turns the reply to an inner overlay snapshot request into the reply for the original
 * CreateVolumesSnapshotMsg. The error, if any, is taken first from the bus-level reply and then
 * from the inner reply. Without an error, the inner reply's inventories and host backup file UUIDs
 * are copied onto the original reply. The original reply is then sent back for the original
 * message in every case.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotReply;

class MevocoVolumeBase$37 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final CreateVolumesSnapshotMsg val$msg;
    private final CreateVolumesSnapshotReply val$originalReply;

    MevocoVolumeBase$37(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, CreateVolumesSnapshotReply originalReply, CreateVolumesSnapshotMsg msg) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$originalReply = originalReply;
        this.val$msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$37$AjcClosure1(args));
    }

    /**
     * Example: if bus delivery fails, err is the bus error and overlayReply stays null. If
     * delivery succeeds but the inner reply fails, err is the inner error. Results are copied only
     * when both levels succeed.
     */
    static final void run_aroundBody0(MevocoVolumeBase$37 self, MessageReply reply) {
        ErrorCode err = null;
        CreateVolumesSnapshotOverlayInnerReply overlayReply = null;
        if (!reply.isSuccess()) {
            err = reply.getError();
        } else {
            overlayReply = (CreateVolumesSnapshotOverlayInnerReply) reply.castReply();
            if (!overlayReply.isSuccess()) {
                err = overlayReply.getError();
            }
        }
        // Testing overlayReply as well as err ensures the copy below only runs once the inner
        // reply has been cast.
        if (err != null || overlayReply == null) {
            self.val$originalReply.setError(err);
        } else {
            self.val$originalReply.setInventories(overlayReply.getInventories());
            self.val$originalReply.setHostBackupFileUuidList(overlayReply.getHostBackupFileUuidList());
        }
        // This line runs on both branches, so the sender of the original message always receives
        // exactly one reply from this callback.
        self.this$0.bus.reply(self.val$msg, self.val$originalReply);
    }
}

/*
 * Runs when the workflow finishes and answers the original commit request. handle sets thread
 * context, then passes through an async-backup around advice whose closure calls
 * handle_aroundBody0. That body fills the reply from values the earlier steps left on the shared
 * owner: the install path from the upload step, the snapshot format, and the size and actual size
 * from the commit response. It then sends the reply for the original message over the bus.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class SMPImageStoreKvmBackend$4$5 extends FlowDoneHandler {
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SMPImageStoreKvmBackend$4$5(SMPImageStoreKvmBackend$4 owner, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SMPImageStoreKvmBackend$4$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SMPImageStoreKvmBackend$4$5 self, Map data) {
        // The upload step's completion has already replaced this path with the one the upload
        // returned.
        self.reply.setBackupStorageInstallPath(self.owner.backupStorageInstallPath);
        self.reply.setFormat(self.owner.volumeSnapshotFormat);
        // cvRsp is set only by the commit step's success body, so that step must have succeeded
        // before this handler runs.
        self.reply.setSize(self.owner.cvRsp.getSize());
        self.reply.setActualSize(self.owner.cvRsp.getActualSize());
        // The workflow data map is never read here; the reply is built only from the owner's
        // fields.
        self.owner.backend.bus.reply(self.msg, self.reply);
    }
}

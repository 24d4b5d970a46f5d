/*
 * Final done handler of the commit-volume-as-image chain. It fills the reply from the shared chain
 * state and sends it over the backend's message bus as the answer to the original request.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class ReplySuccessHandler extends FlowDoneHandler {
    ReplySuccessHandler(CommitVolumeAsImageShareFlow outer, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
    }

    // shared state of the commit-volume-as-image chain
    final CommitVolumeAsImageShareFlow outer;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    public void handle(Map data)  {
        fillAndReply(this, data);
    }
    private static final void fillAndReply(ReplySuccessHandler self, Map data) {
        // Relies on both earlier steps: backupStorageInstallPath comes from UploadCompletion and
        // cvRsp from CommitSnapshotCompletion. If cvRsp were still null, the size lookups below
        // would throw NullPointerException before the reply is sent.
        self.reply.setBackupStorageInstallPath(self.outer.backupStorageInstallPath);
        self.reply.setFormat(self.outer.vsReply.getInventory().getFormat());
        self.reply.setSize(self.outer.cvRsp.getSize());
        self.reply.setActualSize(self.outer.cvRsp.getActualSize());
        self.outer.backend.bus.reply(self.msg, self.reply);
    }
}

/*
 * Final error handler of the commit-volume-as-image chain. When the chain fails, it attaches the
 * error code to the prepared reply and sends that reply for the original request over the
 * backend's message bus.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class ReplyErrorHandler extends FlowErrorHandler {
    ReplyErrorHandler(CommitVolumeAsImageShareFlow outer, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply reply, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
    }

    // shared state of the commit-volume-as-image chain
    final CommitVolumeAsImageShareFlow outer;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    public void handle(ErrorCode errCode, Map data)  {
        replyError(this, errCode, data);
    }
    /**
     * The error is set before sending so the requester receives a failed reply. The data map is
     * not read, and no fields other than the error are filled.
     */
    private static final void replyError(ReplyErrorHandler self, ErrorCode errCode, Map data) {
        self.reply.setError(errCode);
        self.outer.backend.bus.reply(self.msg, self.reply);
    }
}

/*
 * Success handler of the commit-volume-as-image flow. It fills the reply with the backup storage
 * install path, the image format from the snapshot reply, and the size and actual size from the
 * commit response. It then sends that reply for the original message. handle first sets the thread
 * context, then runs handle_aroundBody0 through the AsyncBackup aspect by way of
 * ZsesKvmBackend$27$4$AjcClosure1.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class ZsesKvmBackend$27$4 extends FlowDoneHandler {
    final /* synthetic */ ZsesKvmBackend$27 this$1;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;

    /**
     * msg is handed to the superclass as its AsyncBackup and kept again as val$msg for the reply;
     * the empty array adds no further backups.
     */
    ZsesKvmBackend$27$4( ZsesKvmBackend$27 zsesKvmBackend$27, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = zsesKvmBackend$27;
        this.val$reply = commitVolumeAsImageOnPrimaryStorageReply;
        this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
        // Runs the HasThreadContextAspect after-advice on the new handler, after all fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0( this);
        // the actual work happens in handle_aroundBody0, run through the AsyncBackup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a( this, new ZsesKvmBackend$27$4$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Reads cvRsp and vsReply from the enclosing flow; if either is still null here, the getter
     * calls throw NullPointerException.
     */
    static final void handle_aroundBody0(ZsesKvmBackend$27$4 self, Map data) {
        self.val$reply.setBackupStorageInstallPath(self.this$1.backupStorageInstallPath);
        self.val$reply.setFormat(self.this$1.vsReply.getInventory().getFormat());
        self.val$reply.setSize(self.this$1.cvRsp.getSize());
        self.val$reply.setActualSize(self.this$1.cvRsp.getActualSize());
        // This is the reply on success; ZsesKvmBackend$27$5 is the other path that answers the
        // same message.
        self.this$1.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}

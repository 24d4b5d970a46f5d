/*
 * Success handler for the commit-volume-as-image chain. It fills the shared reply from values left
 * on the shared flow object, then sends that reply on the bus as the answer to the original
 * request. handle calls the SetThreadContextAspect hook first. It then runs the body through
 * AsyncBackupAspect's around advice, using a closure that holds this handler and the data map.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class LocalStorageImageStoreKvmBackend$7$7 extends FlowDoneHandler {
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    final LocalStorageImageStoreKvmBackend$7 shareFlow;

    /**
     * The request is also passed as the backup for the base class; reply and msg are kept so the
     * body can answer the request.
     */
    LocalStorageImageStoreKvmBackend$7$7(LocalStorageImageStoreKvmBackend$7 shareFlow, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        this.shareFlow = shareFlow;
        this.reply = commitVolumeAsImageOnPrimaryStorageReply;
        this.msg = commitVolumeAsImageOnPrimaryStorageMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new LocalStorageImageStoreKvmBackend$7$7$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(LocalStorageImageStoreKvmBackend$7$7 handler, Map data) {
        // backupStorageInstallPath, volumeSnapshotFormat and cvRsp are read from the shared flow,
        // so the earlier steps must have set them. A null cvRsp would throw at the size lines.
        handler.reply.setBackupStorageInstallPath(handler.shareFlow.backupStorageInstallPath);
        handler.reply.setFormat(handler.shareFlow.volumeSnapshotFormat);
        // Size and actual size come from the commit response held in cvRsp, not from the snapshot.
        handler.reply.setSize(handler.shareFlow.cvRsp.getSize());
        handler.reply.setActualSize(handler.shareFlow.cvRsp.getActualSize());
        // Replies to msg, the request this chain serves; the error handler replies to the same msg
        // with this same reply object.
        handler.shareFlow.backend.bus.reply(handler.msg, handler.reply);
    }
}

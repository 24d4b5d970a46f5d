/*
 * Failure handler for the commit-volume-as-image chain. It puts the error code that stopped the
 * chain onto the shared reply and sends that reply to the original request on the bus. handle
 * calls the SetThreadContextAspect hook first. It then runs the body through AsyncBackupAspect's
 * around advice, using a closure over this handler, the error code and the data map.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class LocalStorageImageStoreKvmBackend$7$8 extends FlowErrorHandler {
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    final LocalStorageImageStoreKvmBackend$7 shareFlow;

    /**
     * Takes the shared flow, then a backup and a backups array for the base class, then the reply
     * and request that handle answers.
     */
    LocalStorageImageStoreKvmBackend$7$8(LocalStorageImageStoreKvmBackend$7 shareFlow, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        this.shareFlow = shareFlow;
        this.reply = commitVolumeAsImageOnPrimaryStorageReply;
        this.msg = commitVolumeAsImageOnPrimaryStorageMsg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new LocalStorageImageStoreKvmBackend$7$8$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(LocalStorageImageStoreKvmBackend$7$8 handler, ErrorCode errCode, Map data) {
        // Only the error is set here; install path, format and sizes are filled in solely by the
        // done handler, so a failed reply carries none of them.
        handler.reply.setError(errCode);
        handler.shareFlow.backend.bus.reply(handler.msg, handler.reply);
    }
}

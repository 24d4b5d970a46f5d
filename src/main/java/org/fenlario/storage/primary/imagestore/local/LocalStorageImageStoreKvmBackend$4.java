/*
 * Error handler for the resize workflow: when the flow fails, it answers the resize request with a
 * fresh reply that holds only the error code, sent on the backend's bus. handle first runs the
 * thread-context before-advice and then the async-backup around advice, which reaches the body
 * through closure 1.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;

class LocalStorageImageStoreKvmBackend$4 extends FlowErrorHandler {
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    final LocalStorageImageStoreKvmBackend backend;
    
    LocalStorageImageStoreKvmBackend$4(LocalStorageImageStoreKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new LocalStorageImageStoreKvmBackend$4$AjcClosure1(new Object[] {this, errCode, data}));
    }

    static final void handle_aroundBody0(LocalStorageImageStoreKvmBackend$4 handler, ErrorCode errCode, Map data) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        // No volume is set on a failed reply, so the requester receives the error alone; the data
        // map is not consulted.
        reply.setError(errCode);
        handler.backend.bus.reply(handler.msg, reply);
    }
}

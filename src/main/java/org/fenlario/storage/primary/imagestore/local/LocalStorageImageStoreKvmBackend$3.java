/*
 * Done handler for the resize workflow: it sends a success reply carrying the volume inventory
 * back to the resize request on the backend's bus. handle runs the thread-context before-advice
 * and then the async-backup around advice, which reaches handle_aroundBody0 through closure 1.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class LocalStorageImageStoreKvmBackend$3 extends FlowDoneHandler {
    private final VolumeInventory volume;
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    final LocalStorageImageStoreKvmBackend backend;
    
    LocalStorageImageStoreKvmBackend$3(LocalStorageImageStoreKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, ResizeVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.volume = volume;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new LocalStorageImageStoreKvmBackend$3$AjcClosure1(new Object[] {this, data}));
    }

    static final void handle_aroundBody0(LocalStorageImageStoreKvmBackend$3 handler, Map data) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        // The data map is not read; the reply carries the volume inventory given at construction.
        reply.setVolume(handler.volume);
        handler.backend.bus.reply(handler.msg, reply);
    }
}

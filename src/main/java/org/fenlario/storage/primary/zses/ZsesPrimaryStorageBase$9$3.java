/*
 * Done handler for the delete-volume flow. It removes the volume's resource reference record, then
 * answers the original message with the reply that the host step stored on the shared flow. handle
 * applies the thread-context advice first, then runs its body through the async-backup around
 * advice, passing this handler and the data map in slots 0 and 1.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$9$3 extends FlowDoneHandler {

    final ZsesPrimaryStorageBase$9 shareFlow;
    private final DeleteVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$9$3(ZsesPrimaryStorageBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, DeleteVolumeOnPrimaryStorageMsg msg1) {
        super(backup, backups);
        this.shareFlow = flow;
        this.msg = msg1;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ZsesPrimaryStorageBase$9$3$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$9$3 handler, Map data) {
        handler.shareFlow.primaryStorage.deleteResourceRefVO(handler.msg.getVolume().getUuid());
        // shareFlow.reply was set by the host step's success body before it advanced the chain;
        // the data map is not read.
        handler.shareFlow.primaryStorage.bus.reply(handler.msg, handler.shareFlow.reply);
    }
}

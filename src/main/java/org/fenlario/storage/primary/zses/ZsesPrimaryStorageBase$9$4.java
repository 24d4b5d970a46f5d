/*
 * Error handler for the delete-volume flow. It answers the original delete message with a new
 * reply that carries the flow's error code. handle applies the thread-context advice first, then
 * passes this handler, the error and the data map, in that order, to the async-backup around
 * advice, whose closure calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$9$4 extends FlowErrorHandler {

    final ZsesPrimaryStorageBase$9 shareFlow;
    private final DeleteVolumeOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$9$4(ZsesPrimaryStorageBase$9 flow, AsyncBackup backup, AsyncBackup[] backups, DeleteVolumeOnPrimaryStorageMsg msg1) {
        super(backup, backups);
        this.shareFlow = flow;
        this.msg = msg1;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * All three values go into objArr because the closure's run reads the error and the map back
     * from state[1] and state[2].
     */
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = errCode;
        objArr[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ZsesPrimaryStorageBase$9$4$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$9$4 handler, ErrorCode errCode, Map data) {
        // A new reply is built instead of reusing shareFlow.reply, because the host step sets that
        // field only on success and it may be null here.
        DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();
        reply.setError(errCode);
        handler.shareFlow.primaryStorage.bus.reply(handler.msg, reply);
    }
}

/*
 * Error handler of the commit workflow. When the flow ends with an error, it answers the original
 * message with the prepared reply carrying that ErrorCode. handle applies SetThreadContextAspect's
 * before-advice. It then wraps itself, the error and the data map in
 * NfsPrimaryStorageImageStoreBackend$6$8$AjcClosure1, so AsyncBackupAspect's around-advice runs
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class NfsPrimaryStorageImageStoreBackend$6$8 extends FlowErrorHandler
{
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$8(final NfsPrimaryStorageImageStoreBackend$6 this$1, final AsyncBackup asyncBackup, final AsyncBackup[] array, final CommitVolumeAsImageOnPrimaryStorageReply val$reply, final CommitVolumeAsImageOnPrimaryStorageMsg val$msg) {
        this.this$1 = this$1;
        this.val$reply = val$reply;
        this.val$msg = val$msg;
        super(asyncBackup, array);
        // HasThreadContextAspect's after-advice runs on the handler right after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final AroundClosure closure = new NfsPrimaryStorageImageStoreBackend$6$8$AjcClosure1(new Object[] { this, errCode, data });
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(final NfsPrimaryStorageImageStoreBackend$6$8 handler, final ErrorCode error, final Map map) {
        // Only the error is set here. The path, format and size fields that the done handler fills
        // stay at whatever the reply already held.
        handler.val$reply.setError(error);
        handler.this$1.this$0.bus.reply(handler.val$msg, handler.val$reply);
    }
}

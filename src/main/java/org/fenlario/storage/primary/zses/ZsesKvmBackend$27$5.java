/*
 * Error handler of the commit-volume-as-image flow, so the caller gets an answer when a step
 * fails. It copies the error code into the reply and sends that reply for the original message.
 * handle sets the thread context, then runs handle_aroundBody0 through the AsyncBackup aspect by
 * way of ZsesKvmBackend$27$5$AjcClosure1, which carries the error code and data map.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class ZsesKvmBackend$27$5 extends FlowErrorHandler {
    final /* synthetic */ ZsesKvmBackend$27 this$1;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;

    /**
     * Same layout as the success handler: msg serves as the superclass AsyncBackup and is kept
     * again as val$msg.
     */
    ZsesKvmBackend$27$5( ZsesKvmBackend$27 zsesKvmBackend$27, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = zsesKvmBackend$27;
        this.val$reply = commitVolumeAsImageOnPrimaryStorageReply;
        this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922( this);
        // the actual work happens in handle_aroundBody0, run through the AsyncBackup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98( this, new ZsesKvmBackend$27$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * Only the error is filled in; path, format and size fields of the reply stay unset, and data
     * is not read.
     */
    static final void handle_aroundBody0(ZsesKvmBackend$27$5 self, ErrorCode errCode, Map data) {
        self.val$reply.setError(errCode);
        self.this$1.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}

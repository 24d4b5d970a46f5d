/*
 * Done handler of the commit workflow. It fills the prepared
 * CommitVolumeAsImageOnPrimaryStorageReply from state the shared flow holds and sends it back for
 * the original message. handle first applies SetThreadContextAspect's before-advice. It then packs
 * itself and the data map into NfsPrimaryStorageImageStoreBackend$6$7$AjcClosure1, so the real
 * body, handle_aroundBody0, runs inside AsyncBackupAspect's around-advice.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class NfsPrimaryStorageImageStoreBackend$6$7 extends FlowDoneHandler
{
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$7(final NfsPrimaryStorageImageStoreBackend$6 this$1, final AsyncBackup asyncBackup, final AsyncBackup[] array, final CommitVolumeAsImageOnPrimaryStorageReply val$reply, final CommitVolumeAsImageOnPrimaryStorageMsg val$msg) {
        this.this$1 = this$1;
        this.val$reply = val$reply;
        this.val$msg = val$msg;
        super(asyncBackup, array);
        // HasThreadContextAspect's after-advice is applied once the handler is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final AroundClosure closure = new NfsPrimaryStorageImageStoreBackend$6$7$AjcClosure1(new Object[] { this, data });
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }

    /**
     * Copies results from the shared flow: backupStorageInstallPath and volumeSnapshotFormat
     * directly, and size and actual size from cvRsp. cvRsp must be set by this point, or getSize
     * throws before any reply is sent.
     */
    static final void handle_aroundBody0(final NfsPrimaryStorageImageStoreBackend$6$7 handler, final Map map) {
        handler.val$reply.setBackupStorageInstallPath(handler.this$1.backupStorageInstallPath);
        handler.val$reply.setFormat(handler.this$1.volumeSnapshotFormat);
        handler.val$reply.setSize(handler.this$1.cvRsp.getSize());
        handler.val$reply.setActualSize(handler.this$1.cvRsp.getActualSize());
        // The reply goes out only after all four fields are set, and it is addressed to the same
        // message the workflow was started for.
        handler.this$1.this$0.bus.reply(handler.val$msg, handler.val$reply);
    }
}

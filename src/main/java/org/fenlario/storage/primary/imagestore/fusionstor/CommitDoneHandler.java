/*
 * Finishes a successful commit-volume-as-image chain by replying to the original request with the
 * stored image. handle first runs a thread-context before-advice, then gives AsyncBackupAspect's
 * around advice a CommitDoneHandlerClosure1 holding itself and the data map. That closure's run
 * calls handle_aroundBody0, which does the real work.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CommitDoneHandler extends FlowDoneHandler {
    final CommitImageShareFlow shareFlow;

    CommitDoneHandler(CommitImageShareFlow shareFlow, AsyncBackup backup, AsyncBackup ... backups) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        // The thread-context after-advice gets the fully built handler, so shareFlow is already
        // set when it runs.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CommitDoneHandlerClosure1(args));
    }

    static final void handle_aroundBody0(CommitDoneHandler handler, Map data) {
        // The reply takes the chain's message id so the sender can match it to its request.
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        reply.setId(handler.shareFlow.chain.getMsgId());

        // Reloading replaces the shared imageVO with the database copy, so the reply carries what
        // earlier steps wrote through dbf rather than the in-memory object.
        handler.shareFlow.imageVO = handler.shareFlow.chain.backend.dbf.reload(handler.shareFlow.imageVO);
        ImageInventory iinv = ImageInventory.valueOf(handler.shareFlow.imageVO);
        reply.setInventory(iinv);
        ProgressReportService.reportProgress("100");
        FusionstorPrimaryStorageImageStoreBackend.logger.debug(String.format("successfully create template[uuid:%s] from root volume[uuid:%s]",
                iinv.getUuid(), handler.shareFlow.chain.msg.getVolumeUuid()));
        // The reply goes to chain.msg, the request that started the chain.
        handler.shareFlow.chain.backend.bus.reply(handler.shareFlow.chain.msg, reply);
    }
}

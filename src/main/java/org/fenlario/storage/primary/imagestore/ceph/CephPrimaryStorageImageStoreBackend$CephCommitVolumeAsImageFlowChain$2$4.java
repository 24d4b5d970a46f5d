/*
 * Runs as the done handler after the commit chain's flows succeed. It reloads the image row
 * created earlier, lets the chain copy system tags for the image inventory if needed, reports full
 * progress and replies to the original message with that inventory. handle lets
 * SetThreadContextAspect act first and then runs the body through AsyncBackupAspect's around
 * advice.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4 extends FlowDoneHandler {
    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow, AsyncBackup __asyncCtx, AsyncBackup... arguments) {
        super(__asyncCtx, arguments);

        this.shareFlow = shareFlow;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$4 ajc$this, Map data) {
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        // Using the chain's message id ties this reply to the request being answered.
        reply.setId(ajc$this.shareFlow.chain.getMsgId());

        // The reload replaces the in-memory copy with the current database row, so fields changed
        // after the create-image flow appear in the reply.
        ajc$this.shareFlow.imageVO = (ImageVO) ajc$this.shareFlow.chain.backend.dbf.reload(ajc$this.shareFlow.imageVO);

        ImageInventory iinv = ImageInventory.valueOf(ajc$this.shareFlow.imageVO);
        ajc$this.shareFlow.chain.CopySystemTagAfterCommitIfNeeded(iinv);
        reply.setInventory(iinv);
        // Progress is reported as the string 100 just before the reply is sent.
        ProgressReportService.reportProgress("100");
        CephPrimaryStorageImageStoreBackend.logger.debug(String.format("successfully create template[uuid:%s] from root volume[uuid:%s]", iinv.getUuid(), ajc$this.shareFlow.chain.msg.getVolumeUuid()));

        // The reply goes out only after the reload, the tag copy and the log line.
        ajc$this.shareFlow.chain.backend.bus.reply(ajc$this.shareFlow.chain.msg, reply);
    }

}

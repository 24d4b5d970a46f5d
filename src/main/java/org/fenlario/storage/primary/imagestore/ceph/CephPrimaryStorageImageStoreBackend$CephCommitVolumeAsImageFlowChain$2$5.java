/*
 * Runs as the error handler for the commit chain. It builds a failure reply with the chain's
 * message id and the error code, logs a warning naming the volume, and replies to the original
 * message. handle lets SetThreadContextAspect act first and then runs the body through
 * AsyncBackupAspect's around advice.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5 extends FlowErrorHandler {
    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow, AsyncBackup __asyncCtx, AsyncBackup... arguments) {
        super(__asyncCtx, arguments);

        this.shareFlow = shareFlow;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$5 ajc$this, ErrorCode errCode, Map data) {
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        reply.setId(ajc$this.shareFlow.chain.getMsgId());
        // The reply carries the error exactly as the handler received it and sets no inventory.
        reply.setError(errCode);
        CephPrimaryStorageImageStoreBackend.logger.warn(String.format("failed to create template from volume[uuid:%s], because %s", ajc$this.shareFlow.chain.msg.getVolumeUuid(), errCode));

        // This is the only reply sent on the failure path, and the data map is never read.
        ajc$this.shareFlow.chain.backend.bus.reply(ajc$this.shareFlow.chain.msg, reply);
    }

}

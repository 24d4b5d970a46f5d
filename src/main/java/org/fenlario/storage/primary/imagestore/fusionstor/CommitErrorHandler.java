/*
 * Reports a failed commit-volume-as-image chain back to the requester. handle runs the
 * thread-context before-advice, then passes itself, the error code and the data map in a
 * CommitErrorHandlerClosure1 to AsyncBackupAspect's around advice. The closure's run calls
 * handle_aroundBody0. That body builds the reply, logs a warning naming the volume, and sends the
 * reply on the bus.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CommitErrorHandler extends FlowErrorHandler {
    final CommitImageShareFlow shareFlow;

    CommitErrorHandler(CommitImageShareFlow shareFlow, AsyncBackup backup, AsyncBackup ... backups) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new CommitErrorHandlerClosure1(args));
    }

    static final void handle_aroundBody0(CommitErrorHandler handler, ErrorCode errCode, Map data) {
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        reply.setId(handler.shareFlow.chain.getMsgId());
        // Setting the error marks the reply as failed. No inventory is attached, and the data map
        // is not read.
        reply.setError(errCode);
        FusionstorPrimaryStorageImageStoreBackend.logger.warn(String.format("failed to create template from volume[uuid:%s], because %s",
                handler.shareFlow.chain.msg.getVolumeUuid(), errCode));
        // Like the done handler, it answers chain.msg, so each chain ends with exactly one reply
        // from whichever handler the flow calls.
        handler.shareFlow.chain.backend.bus.reply(handler.shareFlow.chain.msg, reply);
    }
}

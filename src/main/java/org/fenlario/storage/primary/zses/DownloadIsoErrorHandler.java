/*
 * Ends a failed ISO download chain by answering the original download message with a new reply
 * that carries only the error code. handle first applies thread-context advice, then sends a
 * closure holding this, the error and the data map through AsyncBackupAspect to handleBody.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class DownloadIsoErrorHandler extends FlowErrorHandler {
    DownloadIsoErrorHandler(DownloadIsoFlow aFlow, AsyncBackup aBackupForSkip, AsyncBackup[] aOtherBackupsForSkip, DownloadIsoToPrimaryStorageMsg aMsg) { super(aBackupForSkip, aOtherBackupsForSkip);
this.flow = aFlow;
this.msg = aMsg;
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
    final DownloadIsoFlow flow;
    private final DownloadIsoToPrimaryStorageMsg msg;

    public void handle(ErrorCode errCode, Map data) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new DownloadIsoErrorHandlerClosure(new Object[]{this, errCode, data}));
}

    static final void handleBody(org.fenlario.storage.primary.zses.DownloadIsoErrorHandler handler, ErrorCode errCode, Map data) {
        // This reply is built fresh instead of using DownloadIsoFlow.reply, so the failure answer
        // does not depend on anything an earlier step stored there.
        DownloadIsoToPrimaryStorageReply areply = new DownloadIsoToPrimaryStorageReply();
        areply.setError(errCode);

        handler.flow.primaryStorage.bus.reply(handler.msg, areply);
    }
}

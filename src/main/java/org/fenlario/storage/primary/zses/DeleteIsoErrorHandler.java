/*
 * Ends a failed ISO deletion chain by answering the original message with a new reply that carries
 * the error code. handle sets the thread context, then hands AsyncBackupAspect a closure holding
 * this, the error and the data map, which leads to handleBody.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

class DeleteIsoErrorHandler extends FlowErrorHandler {
    DeleteIsoErrorHandler(ZsesPrimaryStorageBase$13 aFlow, AsyncBackup aBackupForSkip, AsyncBackup[] aOtherBackupsForSkip, DeleteIsoFromPrimaryStorageMsg aMsg) { super(aBackupForSkip, aOtherBackupsForSkip);
this.flow = aFlow;
this.msg = aMsg;
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
    final ZsesPrimaryStorageBase$13 flow;
    private final DeleteIsoFromPrimaryStorageMsg msg;

    /**
     * The closure state order is {this, errCode, data}; DeleteIsoErrorHandlerClosure reads indexes
     * 1 and 2 in that order.
     */
    public void handle(ErrorCode errCode, Map data) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new DeleteIsoErrorHandlerClosure(new Object[]{this, errCode, data}));
}

    static final void handleBody(org.fenlario.storage.primary.zses.DeleteIsoErrorHandler handler, ErrorCode errCode, Map data) {
        // A new reply is built instead of reusing the outer flow's stored reply, so the answer
        // carries only this error and no result left by a partly finished chain.
        DeleteIsoFromPrimaryStorageReply areply = new DeleteIsoFromPrimaryStorageReply();
        areply.setError(errCode);

        handler.flow.primaryStorage.bus.reply(handler.msg, areply);
    }
}

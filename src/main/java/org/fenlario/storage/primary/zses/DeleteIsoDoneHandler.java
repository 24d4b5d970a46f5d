/*
 * Finishes the ISO deletion chain once its flows have succeeded. It removes the resource reference
 * record for the ISO and replies to the original message with the reply stored on the outer flow.
 * handle runs thread-context advice, then routes through AsyncBackupAspect with a closure that
 * ends in handleBody.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

class DeleteIsoDoneHandler extends FlowDoneHandler {
    DeleteIsoDoneHandler(ZsesPrimaryStorageBase$13 aFlow, AsyncBackup aBackupForSkip, AsyncBackup[] aOtherBackupsForSkip, DeleteIsoFromPrimaryStorageMsg aMsg) { super(aBackupForSkip, aOtherBackupsForSkip);
this.flow = aFlow;
this.msg = aMsg;
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
    final ZsesPrimaryStorageBase$13 flow;
    private final DeleteIsoFromPrimaryStorageMsg msg;

    public void handle(Map data) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new DeleteIsoDoneHandlerClosure(new Object[]{this, data}));
}

    static final void handleBody(org.fenlario.storage.primary.zses.DeleteIsoDoneHandler handler, Map data) {
        // The reference is removed by the ISO inventory UUID before the reply goes out, so the
        // requester hears of success only after the record is gone.
        handler.flow.primaryStorage.deleteResourceRefVO(handler.msg.getIsoSpec().getInventory().getUuid());
        handler.flow.primaryStorage.bus.reply(handler.msg, handler.flow.reply);
    }
}

/*
 * Completes a successful ISO download chain. It makes sure a local-storage reference exists for
 * the ISO on the destination host, then replies to the request with the reply held by
 * DownloadIsoFlow. As with the other handlers, handle applies thread-context advice and reaches
 * handleBody through a closure run by AsyncBackupAspect.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;

class DownloadIsoDoneHandler extends FlowDoneHandler {
    DownloadIsoDoneHandler(DownloadIsoFlow aFlow, AsyncBackup aBackupForSkip, AsyncBackup[] aOtherBackupsForSkip, DownloadIsoToPrimaryStorageMsg aMsg) { super(aBackupForSkip, aOtherBackupsForSkip);
this.flow = aFlow;
this.msg = aMsg;
HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}
    final DownloadIsoFlow flow;
    private final DownloadIsoToPrimaryStorageMsg msg;

    public void handle(Map data) { SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new DownloadIsoDoneHandlerClosure(new Object[]{this, data}));
}

    static final void handleBody(org.fenlario.storage.primary.zses.DownloadIsoDoneHandler handler, Map data) {
        // A reference counts as present only when all four fields match: the ISO UUID, the ImageVO
        // type name, this primary storage's UUID and the destination host UUID. A record for the
        // same ISO on another host does not count.
        boolean isexists = Q.New(LocalStorageResourceRefVO.class).eq(LocalStorageResourceRefVO_.resourceUuid, handler.msg.getIsoSpec().getInventory().getUuid()).eq(LocalStorageResourceRefVO_.resourceType, ImageVO.class.getSimpleName()).eq(LocalStorageResourceRefVO_.primaryStorageUuid, handler.flow.primaryStorage.self.getUuid()).eq(LocalStorageResourceRefVO_.hostUuid, handler.msg.getDestHostUuid()).isExists();

        // Creation is skipped when a matching row already exists, so downloading the same ISO to
        // the same host again does not add a duplicate reference; a new row records the ISO's
        // actual size.
        if (!isexists) {
            handler.flow.primaryStorage.createResourceRefVO(handler.msg.getIsoSpec().getInventory().getUuid(), ImageVO.class.getSimpleName(), handler.msg.getIsoSpec().getInventory().getActualSize() ,handler.msg.getDestHostUuid());
        }
        handler.flow.primaryStorage.bus.reply(handler.msg, handler.flow.reply);
    }
}

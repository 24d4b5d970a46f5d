/*
 * Runs when the commit-volume-as-image workflow finishes: it marks the image Ready in the
 * database, notifies image extensions, and replies to the original message with the image
 * inventory. handle sets thread context, then routes through AsyncBackupAspect with a closure that
 * calls handleBody. The setup object shared with the other flow steps supplies the image record,
 * the request, the volume and the backend services.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;

class CreateImageDoneHandler extends FlowDoneHandler {
    final CommitVolumeAsImageFlowSetup setup;

    CreateImageDoneHandler(CommitVolumeAsImageFlowSetup setup, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.setup = setup;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new CreateImageDoneHandlerClosure1(args));
    }

    static final void handleBody(CreateImageDoneHandler handler, Map data) {
        CommitVolumeAsImageFlowSetup setup = handler.setup;
        CommitVolumeAsImageReply reply = new CommitVolumeAsImageReply();
        // Ties the reply to the request's message id held by the chain.
        reply.setId(setup.chain.getMsgId());

        // Reloads first so the status change applies to the current row rather than the possibly
        // stale copy in setup; updateAndRefresh's result is then stored back into setup.
        setup.imageVO = setup.chain.backend.dbf.reload(setup.imageVO);
        setup.imageVO.setStatus(ImageStatus.Ready);
        setup.imageVO = setup.chain.backend.dbf.updateAndRefresh(setup.imageVO);

        // The inventory is built from the refreshed record, so it carries Ready status; the same
        // object goes to afterCreateImage and into the reply.
        ImageInventory iinv = ImageInventory.valueOf(setup.imageVO);
        setup.chain.backend.imageExtEmitter.afterCreateImage(iinv);
        reply.setInventory(iinv);
        CephPrimaryStorageImageStoreBackend.logger.debug(String.format("successfully create template[uuid:%s] from volume[uuid:%sm type:%s]", iinv.getUuid(),
                setup.chain.volume.getUuid(), setup.chain.volume.getType()));
        // The reply is sent last, after the database update and the extension call have returned.
        setup.chain.backend.bus.reply(setup.chain.msg, reply);
    }
}

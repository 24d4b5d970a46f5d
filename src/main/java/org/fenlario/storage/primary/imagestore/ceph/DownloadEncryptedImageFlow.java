/*
 * Runs one no-rollback flow step that downloads an encrypted image through the mediator's
 * ImageStore download extension. It builds a Ceph download context from the download parameter,
 * the mediator's inventory, this primary storage record and the owner's hostname. It then checks
 * that the extension supports that context and passes it a completion that either continues or
 * fails the flow.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.header.storage.primary.imagestore.ceph.CephImageStoreDownloadContext;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;
import org.fenlario.storage.primary.imagestore.ImageStoreDownloadExtensions;

class DownloadEncryptedImageFlow extends NoRollbackFlow {
    String __name__ = "download-encrypted-image";

    private final MediatorDownloadParam param;
    private final CephPrimaryStorageVO vo;
    final DownloadFlowBuilder owner;

    DownloadEncryptedImageFlow(DownloadFlowBuilder owner, MediatorDownloadParam param, CephPrimaryStorageVO vo) {
        this.owner = owner;
        this.param = param;
        this.vo = vo;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CephImageStoreDownloadContext ctx = owner.mediator.buildDownloadContext(param, owner.mediator.getInventory(), vo, owner.hostName);
        if (ImageStoreDownloadExtensions.supports(owner.mediator.imageStoreDownloadExtension, ctx)) {
            owner.mediator.imageStoreDownloadExtension.download(ctx, new DownloadEncryptedImageCompletion(this, trigger));
        } else {
            // The extension is never called here, and the step fails with the UUID of the image
            // being downloaded.
            trigger.fail(Platform.operr("cannot find ImageStore download extension for encrypted image[uuid:%s]", ctx.getParam().getImage().getInventory().getUuid()));
        }
    }
}

/*
 * Runs a one-step flow chain that moves one image to the Ceph primary storage, using the image
 * store host name this builder was made with. The mediator supplies the download extension and the
 * context that decides which flow runs. The chain's done and error handlers end the caller's
 * completion.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;
import org.fenlario.storage.primary.imagestore.ImageStoreDownloadExtensions;

/**
 * The download of one image from the image store's host to the Ceph primary storage: an image
 * that the download extension takes (an encrypted one) goes through it, any other is fetched by
 * the storage's agent.
 */
class DownloadFlowBuilder {
    final CephPrimaryToImageStoreBackupStorageMediatorImpl mediator;
    final String hostName;

    DownloadFlowBuilder(CephPrimaryToImageStoreBackupStorageMediatorImpl mediator, String hostName) {
        this.mediator = mediator;
        this.hostName = hostName;
    }

    void download(MediatorDownloadParam param, CephPrimaryStorageVO vo, Completion completion) {
        // The context is built on every call, including when the mediator holds no extension,
        // because supports makes the choice from both.
        boolean encrypted = ImageStoreDownloadExtensions.supports(mediator.imageStoreDownloadExtension,
                mediator.buildDownloadContext(param, mediator.getInventory(), vo, hostName));
        // The chain name embeds the image uuid, giving each download its own name.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("download-image-%s-to-ceph", param.getImage().getInventory().getUuid()))
                .then(encrypted ? new DownloadEncryptedImageFlow(this, param, vo) : new DownloadImageFlow(this, param, vo))
                .done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        // The chain's data map is not read, and the caller learns only success or
                        // failure.
                        completion.success();
                    }
                })
                .error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                })
                .start();
    }
}

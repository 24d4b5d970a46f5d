/*
 * Handles the reply to a request for a data volume template. A failed reply removes the
 * ImageBackupStorageRefVO through the chain's dbf and fails the completion. A successful reply
 * marks that reference Ready with the returned install path, copies the volume's sizes and any
 * reported format onto the image, and then reports success. run hands the reply to
 * AsyncBackupAspect's around advice through an AjcClosure1, which calls run_aroundBody0 for the
 * work.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateDataVolumeTemplateFromDataVolumeReply;

class CommitVolumeAsImageFlowChain$3 extends CloudBusCallBack {

    final CommitVolumeAsImageFlowChain chain;
    private final ImageBackupStorageRefVO ref;
    private final Completion completion;
    private final ImageVO imageVO;

    CommitVolumeAsImageFlowChain$3(CommitVolumeAsImageFlowChain chain, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ImageBackupStorageRefVO ref, Completion completion, ImageVO imageVO) {
        super(asyncBackup, asyncBackups);
        this.chain = chain;
        this.ref = ref;
        this.completion = completion;
        this.imageVO = imageVO;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // The thread context advice runs first, ahead of the around advice and the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // Index 0 holds this callback and index 1 holds the reply, which is the order AjcClosure1
        // reads them back in.
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CommitVolumeAsImageFlowChain$3$AjcClosure1(args));
    }

    // Body of run, invoked through the AsyncBackupAspect around advice.
    static final void run_aroundBody0(CommitVolumeAsImageFlowChain$3 self, MessageReply reply) {
        // On failure no image field is touched: only the reference row is removed before the error
        // reaches the completion.
        if (!reply.isSuccess()) {
            self.chain.dbf.remove(self.ref);
            self.completion.fail(reply.getError());
            return;
        }

        CreateDataVolumeTemplateFromDataVolumeReply r = reply.castReply();
        self.ref.setInstallPath(r.getInstallPath());
        self.ref.setStatus(ImageStatus.Ready);
        // The reference row is saved before the image row, and success is reported only after both
        // writes.
        self.chain.dbf.update(self.ref);

        self.imageVO.setActualSize(self.chain.volume.getActualSize());
        self.imageVO.setSize(self.chain.volume.getSize());
        // A null format leaves whatever format the image already had.
        if (r.getFormat() != null) {
            self.imageVO.setFormat(r.getFormat());
        }
        self.chain.dbf.update(self.imageVO);

        self.completion.success();
    }
}

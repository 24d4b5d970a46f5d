/*
 * Handles the reply to a create-template request and records the committed image. run applies the
 * thread-context before-advice and routes itself and the reply through AsyncBackupAspect's around
 * advice. The advice's closure calls run_aroundBody0. On failure, that body fails the stored
 * completion with the reply's error. On success, it stores a Ready backup-storage reference with
 * the returned install path. It then marks the image Ready with the volume's sizes and the reply's
 * format, updates the image and signals success.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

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
import org.fenlario.header.vm.CreateTemplateFromVmRootVolumeReply;
import org.fenlario.header.volume.VolumeInventory;

class CommitImageCallback extends CloudBusCallBack {
    final FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain chain;

    private final Completion completion;
    private final String backupStorageUuid;
    private final ImageVO imageVO;
    private final VolumeInventory vol;

    CommitImageCallback(FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain chain, AsyncBackup backup, AsyncBackup[] backups, Completion completion, String backupStorageUuid, ImageVO imageVO, VolumeInventory vol) {
        super(backup, backups);
        this.chain = chain;
        this.completion = completion;
        this.backupStorageUuid = backupStorageUuid;
        this.imageVO = imageVO;
        this.vol = vol;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CommitImageCallbackClosure(args));
    }

    static final void run_aroundBody0(CommitImageCallback callback, MessageReply reply) {
        // A failed reply ends here: nothing is written, and the completion gets the reply's error
        // unchanged.
        if (!reply.isSuccess()) {
            callback.completion.fail(reply.getError());
            return;
        }

        // A successful reply must be a CreateTemplateFromVmRootVolumeReply, or this cast throws
        // ClassCastException.
        CreateTemplateFromVmRootVolumeReply r = (CreateTemplateFromVmRootVolumeReply) reply;

        ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
        ref.setBackupStorageUuid(callback.backupStorageUuid);
        ref.setStatus(ImageStatus.Ready);
        ref.setImageUuid(callback.imageVO.getUuid());
        ref.setInstallPath(r.getInstallPath());
        // The reference is persisted before the image update, so the image's backup-storage link
        // exists before the image turns Ready.
        callback.chain.backend.dbf.persist(ref);

        callback.imageVO.setStatus(ImageStatus.Ready);
        // Both sizes come from the source volume inventory given at construction, not from the
        // reply.
        callback.imageVO.setActualSize(callback.vol.getActualSize());
        callback.imageVO.setSize(callback.vol.getSize());
        // A null format in the reply keeps the image's existing format.
        if (r.getFormat() != null) {
            callback.imageVO.setFormat(r.getFormat());
        }
        callback.chain.backend.dbf.update(callback.imageVO);
        // success is called only after both database writes return.
        callback.completion.success();
    }
}

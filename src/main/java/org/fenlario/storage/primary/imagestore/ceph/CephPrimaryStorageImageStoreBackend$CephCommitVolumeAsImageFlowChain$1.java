/*
 * Handles the bus reply to a template-creation request. On success it records where the backup
 * storage placed the image, marks the image Ready with the volume's sizes and signals the
 * completion. On failure it passes the error to the completion. The run entry first lets
 * SetThreadContextAspect act, then hands the body to AsyncBackupAspect's around advice through a
 * closure. The body reaches the backend's database facade through the enclosing chain, and the
 * completion, backup storage uuid, image row and volume are all fixed at construction.
 */
package org.fenlario.storage.primary.imagestore.ceph;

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

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1 extends CloudBusCallBack {
    final CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain
            chain;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1(CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain chain, AsyncBackup __asyncCtx, AsyncBackup[] arguments,
            Completion completion, String backupStorageUuid, ImageVO imageVO, VolumeInventory vol) {
        super(__asyncCtx, arguments);

        this.chain = chain;


        this.completion = completion;
        this.backupStorageUuid = backupStorageUuid;
        this.imageVO = imageVO;
        this.vol = vol;
        // This runs after every captured field is assigned, so HasThreadContextAspect receives the
        // callback with all of its state set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    private final String backupStorageUuid;

    private final ImageVO imageVO;

    private final VolumeInventory vol;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The body does not run here directly; it runs only when the around advice proceeds into
        // the closure built from {this, reply}.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast happens only on the success path, so a successful reply must be a
            // CreateTemplateFromVmRootVolumeReply or this throws ClassCastException.
            CreateTemplateFromVmRootVolumeReply r = (CreateTemplateFromVmRootVolumeReply) reply;
            ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
            ref.setBackupStorageUuid(ajc$this.backupStorageUuid);
            ref.setStatus(ImageStatus.Ready);
            ref.setImageUuid(ajc$this.imageVO.getUuid());
            ref.setInstallPath(r.getInstallPath());
            // The reference row is persisted before the image row is updated, so the image is
            // marked Ready only after its location record exists.
            ajc$this.chain.backend.dbf.persist(ref);

            ajc$this.imageVO.setStatus(ImageStatus.Ready);
            // Both sizes come from the volume inventory captured at construction, not from the
            // reply.
            ajc$this.imageVO.setActualSize(ajc$this.vol.getActualSize());
            ajc$this.imageVO.setSize(ajc$this.vol.getSize());
            // A null format in the reply leaves the format already on the image row unchanged.
            if (r.getFormat() != null) {
                ajc$this.imageVO.setFormat(r.getFormat());
            }
            ajc$this.chain.backend.dbf.update(ajc$this.imageVO);
            ajc$this.completion.success();
        } else {
            // Nothing is persisted on this path; the reply's error goes to the completion
            // unchanged.
            ajc$this.completion.fail(reply.getError());
        }
    }

}

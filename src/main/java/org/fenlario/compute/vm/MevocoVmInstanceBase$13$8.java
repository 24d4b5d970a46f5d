/*
 * Creates one image template per volume snapshot of a VM being cloned, as a step of a workflow,
 * and deletes those images again if the workflow rolls back. run walks outer.volumeImages through
 * a While and calls createImage for each entry; createImage hands the work to AsyncSafeAspect's
 * around advice, whose body builds an AddImageMessage with buildMsg and sends it on the outer bus.
 * Each image uuid is put in rollbackImageUuids before its message is sent. This lets rollback,
 * which calls deleteImage for each recorded uuid, remove images whose creation was only attempted.
 * The class initializer builds the static join point parts that createImage and deleteImage pass
 * to Factory.makeJP.
 */
package org.fenlario.compute.vm;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.AddImageMessage;
import org.fenlario.header.image.CreateDataVolumeTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.image.CreateRootVolumeTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.image.CreateRootVolumeTemplateMessage;
import org.fenlario.header.image.CreateTemplateFromSnapshotMessage;
import org.fenlario.header.image.CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageDeletionPolicyManager;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.storage.volume.VolumeSystemTags;

class MevocoVmInstanceBase$13$8 implements Flow {
    /**
     * Workflow step name, set once in the constructor so that it includes the uuid of the VM being
     * cloned.
     */
    String __name__;

    /**
     * Uuids of images this step asked the image service to create; the create body adds to it and
     * only rollback reads it. Being a set, a uuid added twice is deleted once.
     */
    final Set<String> rollbackImageUuids = new HashSet<String>();

    final MevocoVmInstanceBase$13 outer;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;

    /**
     * Join point descriptions built once by initStaticParts and reused on every createImage and
     * deleteImage call.
     */
    private static JoinPoint.StaticPart createImagePart;
    private static JoinPoint.StaticPart deleteImagePart;

    static {
        initStaticParts();
    }

    MevocoVmInstanceBase$13$8(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("create-volumes-image-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // When the While finishes, control passes to MevocoVmInstanceBase$13$8$2, which is given
        // this step and the flow trigger.
        new While<>(outer.volumeImages.values()).all((volumeImage, completion) -> createImage(volumeImage, completion))
                .run(new MevocoVmInstanceBase$13$8$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * A snapshot of the VM's root volume yields a root-volume template message, which is the
     * temporary variant when fastCreate is set; a snapshot of any other volume yields a
     * data-volume template message. Both branches copy the encrypted flag from the clone request's
     * DiskAO for that volume, or leave it null when the request has no DiskAO for it.
     */
    private AddImageMessage buildMsg(VolumeSnapshotInventory snap) {
        AddImageMessage cmsg;
        if (snap.getVolumeUuid().equals(vivo.getRootVolume().getUuid())) {
            // Root templates also carry the VM's platform, architecture and guest OS type, plus a
            // virtio flag read through VmExtraInfoGetter; data templates carry none of these.
            CreateRootVolumeTemplateMessage csmsg = outer.fastCreate ? new CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg() : new CreateRootVolumeTemplateFromVolumeSnapshotMsg();
            final DiskAO diskAO = msg.getDiskAOsByVolumeUuid().get(snap.getVolumeUuid());
            csmsg.setName(String.format("for-clone-vm-%s-rootVolume-%s", vivo.getUuid(), snap.getVolumeUuid()));
            csmsg.setPlatform(vivo.getPlatform());
            csmsg.setArchitecture(vivo.getArchitecture());
            csmsg.setVirtio(VmExtraInfoGetter.New(vivo.getUuid()).isVirtio());
            csmsg.setGuestOsType(vivo.getGuestOsType());

            // The flag is set through each concrete root message type, not through
            // CreateRootVolumeTemplateMessage, so each variant needs its own cast.
            if(csmsg instanceof CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg) {
                ((CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg)csmsg).setEncrypted(diskAO == null ? null : diskAO.getEncrypted());
            }else {
                ((CreateRootVolumeTemplateFromVolumeSnapshotMsg)csmsg).setEncrypted(diskAO == null ? null : diskAO.getEncrypted());
            }
            cmsg = (AddImageMessage) csmsg;
        } else {
            CreateDataVolumeTemplateFromVolumeSnapshotMsg csmsg = new CreateDataVolumeTemplateFromVolumeSnapshotMsg();
            final DiskAO diskAO = msg.getDiskAOsByVolumeUuid().get(snap.getVolumeUuid());
            csmsg.setName(String.format("for-clone-vm-%s-volume-%s", vivo.getUuid(), snap.getVolumeUuid()));
            csmsg.setEncrypted(diskAO == null ? null : diskAO.getEncrypted());
            cmsg = csmsg;
        }
        ((CreateTemplateFromSnapshotMessage) cmsg).setSnapshotUuid(snap.getUuid());
        cmsg.setSession(msg.getSession());
        // The uuid is chosen here, before sending, so the create body knows the new image's uuid
        // in advance and can record it for rollback.
        cmsg.setResourceUuid(Platform.getUuid());
        // Each image goes to exactly one backup storage: the one chosen for its source volume in
        // outer.selectedBackupStorageUuids.
        cmsg.setBackupStorageUuids(Collections.singletonList(outer.selectedBackupStorageUuids.get(snap.getVolumeUuid())));
        if (outer.fastCreate) {
            cmsg.addSystemTag(VolumeSystemTags.FAST_CREATE.getTagFormat());
        }
        outer.base.bus.makeLocalServiceId((NeedReplyMessage) cmsg, "image");
        return cmsg;
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Rollback issues a delete for every recorded uuid, including images whose creation
        // request failed, and then reports to MevocoVmInstanceBase$13$8$4 with the rollback
        // trigger.
        new While<>(rollbackImageUuids).each((imageUuid, coml) -> deleteImage(imageUuid, coml))
                .run(new MevocoVmInstanceBase$13$8$4(this, trigger, new AsyncBackup[0], trigger));
    }

    // the body runs inside AsyncSafeAspect's around advice
    private void createImage(MevocoVmInstanceBase.VolumeImageSpec spec, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(createImagePart, this, this, spec, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = spec;
        args[2] = completion;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$8$AjcClosure1(args),
                point);
    }

    // the body runs inside AsyncSafeAspect's around advice
    private void deleteImage(String imageUuid, WhileCompletion coml) {
        JoinPoint point = Factory.makeJP(deleteImagePart, this, this, imageUuid, coml);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = imageUuid;
        args[2] = coml;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$8$AjcClosure3(args),
                point);
    }

    static final void lambda$0_aroundBody0(MevocoVmInstanceBase$13$8 self,
            MevocoVmInstanceBase.VolumeImageSpec volumeImage, WhileCompletion completion, JoinPoint point) {
        // When fastCreate is set, data volumes get no image: the iteration is marked done at once,
        // nothing is sent and nothing is added for rollback.
        if (volumeImage.type == VolumeType.Data && self.outer.fastCreate) {
            completion.done();
            return;
        }

        AddImageMessage cmsg = self.buildMsg(volumeImage.snapshot);
        // buildMsg always sets a resource uuid. The uuid is recorded before the send, so it stays
        // in the rollback set even if the reply reports a failure.
        if (cmsg.getResourceUuid() != null) {
            self.rollbackImageUuids.add(cmsg.getResourceUuid());
        }

        // The reply goes to MevocoVmInstanceBase$13$8$1, which is given the iteration's completion
        // and the volume image being processed.
        self.outer.base.bus.send((NeedReplyMessage) cmsg,
                new MevocoVmInstanceBase$13$8$1(self, completion, new AsyncBackup[0], completion, volumeImage));
    }

    static final void lambda$1_aroundBody2(MevocoVmInstanceBase$13$8 self, String imageUuid, WhileCompletion coml,
            JoinPoint point) {
        ImageDeletionMsg dmsg = new ImageDeletionMsg();
        dmsg.setImageUuid(imageUuid);
        // Forced deletion with the Direct policy, addressed by image uuid to the image service.
        dmsg.setForceDelete(true);
        dmsg.setDeletionPolicy(ImageDeletionPolicyManager.ImageDeletionPolicy.Direct.toString());
        self.outer.base.bus.makeTargetServiceIdByResourceUuid(dmsg, "image", dmsg.getImageUuid());
        self.outer.base.bus.send(dmsg, new MevocoVmInstanceBase$13$8$3(self, coml, new AsyncBackup[0], coml));
    }

    /**
     * Runs once from the static initializer and describes the two lambda bodies as
     * method-execution join points.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$8.class);
        createImagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$8",
                "org.fenlario.compute.vm.MevocoVmInstanceBase$VolumeImageSpec:org.fenlario.header.core.WhileCompletion",
                "spec:whileCompletion", "", "void"), 1168);
        deleteImagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$8",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "imageUuid:coml", "", "void"), 1254);
    }
}

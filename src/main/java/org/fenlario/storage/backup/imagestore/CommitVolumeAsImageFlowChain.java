/*
 * Holds the per-commit context read in the constructor (the message, the volume inventory, the
 * account and the fast-create tag). It also holds the helpers the flows call: selectBackupStorage,
 * createImage, createTemplate and CopySystemTagAfterCommitIfNeeded. run builds a share flow chain
 * around CommitVolumeAsImageFlowChain$5, whose steps reach back into this object through its chain
 * field. The nested CreateTemplateFlow, DoneHandler and ErrorHandler take that share flow. The
 * services come from Spring autowiring, which the constructor triggers first, so dbf is set before
 * the volume lookup.
 */
package org.fenlario.storage.backup.imagestore;

import java.sql.Timestamp;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO_;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO_;
import org.fenlario.header.vm.CreateTemplateFromRootVolumeVmMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.volume.CreateDataVolumeTemplateFromDataVolumeMsg;
import org.fenlario.header.volume.VolumeConstant;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeSystemTags;
import org.fenlario.tag.TagManager;

/**
 * Commits a volume as a new image on image store backup storages: it estimates the image's size
 * (skipped for a fast-created volume), allocates that much on the backup storages named by the
 * message (or on one it selects), makes the image record, then has the volume's service (a data
 * volume) or its VM's (a root volume) write the template to each backup storage. The primary
 * storage backends that commit volumes to image stores build their chains on this one.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CommitVolumeAsImageFlowChain {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected TagManager tagMgr;

    /**
     * The commit request; the image's name, description, platform, guest OS type, architecture and
     * system flag are copied from it.
     */
    protected final CommitVolumeAsImageMsg msg;
    protected VolumeInventory volume;
    protected String accountUuid;
    protected boolean fastCreate;

    public CommitVolumeAsImageFlowChain(CommitVolumeAsImageMsg msg) {
        // made with new: autowire it as the woven @Configurable construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.msg = msg;
        this.accountUuid = msg.getAccountUuid();
        // Needs dbf, so it must follow the autowiring call above; the volume is read once here and
        // kept for the whole commit.
        this.volume = VolumeInventory.valueOf(dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class));
        this.fastCreate = VolumeSystemTags.FAST_CREATE.hasTag(msg.getVolumeUuid());
    }

    public CommitVolumeAsImageFlowChain(ImageStoreBackupStorageManagerImpl manager, CommitVolumeAsImageMsg msg) {
        this(msg);
    }

    public String getMsgId() {
        return msg.getId();
    }

    /** A connected image store backup storage of the volume's zone to commit it to, when the message names none. */
    public BackupStorageInventory selectBackupStorage(VolumeInventory vol) {
        // The zone comes from the volume's primary storage, and a backup storage's attachment to a
        // zone is found through BackupStorageZoneRefVO.
        String zoneUuid = Q.New(PrimaryStorageVO.class).select(PrimaryStorageVO_.zoneUuid).eq(PrimaryStorageVO_.uuid, vol.getPrimaryStorageUuid()).findValue();
        // Of the connected image stores attached to that zone, the one with the most available
        // capacity wins; with storages of 100 and 300 available, the 300 one is chosen. No match
        // yields null.
        ImageStoreBackupStorageVO bs = Q.New(ImageStoreBackupStorageVO.class)
                .in(BackupStorageVO_.uuid, Q.New(BackupStorageZoneRefVO.class).select(BackupStorageZoneRefVO_.backupStorageUuid)
                        .eq(BackupStorageZoneRefVO_.zoneUuid, zoneUuid).listValues())
                .eq(BackupStorageVO_.status, BackupStorageStatus.Connected)
                .orderByDesc(BackupStorageVO_.availableCapacity)
                .limit(1)
                .find();
        return bs == null ? null : ImageStoreBackupStorageInventory.valueOf(bs);
    }

    /** A root volume's image keeps the system tags of the image the volume was made from. */
    public void CopySystemTagAfterCommitIfNeeded(ImageInventory img) {
        // Only root volumes made from an image qualify, so data volumes and volumes with no root
        // image return early.
        if (volume.getRootImageUuid() == null || !VolumeType.Root.toString().equals(volume.getType())) {
            return;
        }
        // The source image may no longer exist, and then there are no tags to copy.
        if (!Q.New(ImageVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, volume.getRootImageUuid()).isExists()) {
            return;
        }
        tagMgr.copySystemTag(volume.getRootImageUuid(), ImageVO.class.getSimpleName(), img.getUuid(), ImageVO.class.getSimpleName());
    }

    /** The new image's record, waiting for its bits. */
    protected ImageVO createImage(long estimateSize) {
        ImageVO vo = new ImageVO();
        // A resource uuid given in the message is kept; otherwise a fresh one is made.
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setPlatform(msg.getPlatform());
        vo.setGuestOsType(msg.getGuestOsType());
        vo.setArchitecture(msg.getArchitecture());
        vo.setSystem(msg.isSystem());
        // The media type follows the volume type: Root gives RootVolumeTemplate, and any other
        // type gives DataVolumeTemplate.
        vo.setMediaType(VolumeType.Root.toString().equals(volume.getType()) ? "RootVolumeTemplate" : "DataVolumeTemplate");
        vo.setFormat(volume.getFormat());
        vo.setType("fenlario");
        vo.setState("Enabled");
        // Stays Creating until DoneHandler sets Ready; on failure, ErrorHandler deletes the record
        // instead.
        vo.setStatus(ImageStatus.Creating);
        // The size is the volume's virtual size, while actualSize holds the estimate passed in.
        vo.setSize(volume.getSize());
        vo.setActualSize(estimateSize);
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        // Both dates use the same timestamp.
        vo.setLastOpDate(vo.getCreateDate());
        // The refreshed copy is returned, so later steps see the database values.
        return dbf.persistAndRefresh(vo);
    }

    /** Has the template of the volume written to one backup storage; the ref is Ready when done. */
    protected void createTemplate(String backupStorageUuid, ImageVO imageVO, Completion completion) {
        // The ref is persisted as Creating with an empty install path before any request is sent,
        // so the pending copy has a record on the target backup storage.
        ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
        ref.setImageUuid(imageVO.getUuid());
        ref.setBackupStorageUuid(backupStorageUuid);
        ref.setStatus(ImageStatus.Creating);
        ref.setInstallPath("");
        ref = dbf.persistAndRefresh(ref);

        // Root volumes go through their VM's service, keyed by the VM uuid; other volumes go
        // through the volume service, keyed by the volume uuid. Both callbacks get the ref, the
        // image and the completion.
        if (VolumeType.Root.toString().equals(volume.getType())) {
            CreateTemplateFromRootVolumeVmMsg cmsg = new CreateTemplateFromRootVolumeVmMsg();
            cmsg.setVmInstanceUuid(volume.getVmInstanceUuid());
            cmsg.setRootVolumeInventory(volume);
            cmsg.setImageInventory(ImageInventory.valueOf(imageVO));
            cmsg.setBackupStorageUuid(backupStorageUuid);
            bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, volume.getVmInstanceUuid());
            bus.send(cmsg, new CommitVolumeAsImageFlowChain$4(this, completion, new AsyncBackup[0], ref, completion, imageVO));
        } else {
            CreateDataVolumeTemplateFromDataVolumeMsg cmsg = new CreateDataVolumeTemplateFromDataVolumeMsg();
            cmsg.setVolumeUuid(volume.getUuid());
            cmsg.setImageUuid(imageVO.getUuid());
            cmsg.setBackupStorageUuid(backupStorageUuid);
            bus.makeTargetServiceIdByResourceUuid(cmsg, VolumeConstant.SERVICE_ID, volume.getUuid());
            bus.send(cmsg, new CommitVolumeAsImageFlowChain$3(this, completion, new AsyncBackup[0], ref, completion, imageVO));
        }
    }

    /**
     * The result reaches completion only through DoneHandler (the Ready image) or ErrorHandler
     * (the error).
     */
    public void run(ReturnValueCompletion<ImageInventory> completion) {
        CommitVolumeAsImageFlowChain$5 shareFlow = new CommitVolumeAsImageFlowChain$5(this, completion);
        // The chain name carries the volume uuid, in the form commit-volume-<volume
        // uuid>-as-image.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("commit-volume-%s-as-image", volume.getUuid()))
                .then(shareFlow)
                .start();
    }

    /** Makes the image record, then its template on each allocated backup storage in turn. */
    static class CreateTemplateFlow extends NoRollbackFlow {
        String __name__ = "create-template-on-backup-storage";
        final CommitVolumeAsImageFlowChain$5 shareFlow;

        CreateTemplateFlow(CommitVolumeAsImageFlowChain$5 shareFlow) {
            this.shareFlow = shareFlow;
        }

        /**
         * As a NoRollbackFlow it undoes nothing itself; removing the image record falls to
         * ErrorHandler.
         */
        @Override
        public void run(FlowTrigger trigger, Map data) {
            CommitVolumeAsImageFlowChain chain = shareFlow.chain;
            // The image record is made only here, after allocation succeeded, so an earlier
            // failure leaves ErrorHandler nothing to delete.
            shareFlow.imageVO = chain.createImage(shareFlow.imageEstimateSize);
            next(0, trigger);
        }

        /**
         * Writes templates one storage at a time: storage i+1 starts only after storage i
         * succeeded, and the first failure fails the flow and skips the rest. With two storages, i
         * runs 0, then 1, and 2 ends the loop.
         */
        private void next(int i, FlowTrigger trigger) {
            // An empty list goes straight to the next step with no template written.
            if (i >= shareFlow.backupStorages.size()) {
                trigger.next();
                return;
            }
            shareFlow.chain.createTemplate(shareFlow.backupStorages.get(i).getUuid(), shareFlow.imageVO, new Completion(trigger) {
                @Override
                public void success() {
                    next(i + 1, trigger);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    trigger.fail(errorCode);
                }
            });
        }
    }

    /** The image is Ready once every template is written. */
    static class DoneHandler extends FlowDoneHandler {
        final CommitVolumeAsImageFlowChain$5 shareFlow;

        DoneHandler(CommitVolumeAsImageFlowChain$5 shareFlow) {
            super(shareFlow.completion);
            this.shareFlow = shareFlow;
        }

        @Override
        public void handle(Map data) {
            // Reloaded so the status change applies to the current row, not to the copy held since
            // creation.
            ImageVO vo = shareFlow.chain.dbf.reload(shareFlow.imageVO);
            vo.setStatus(ImageStatus.Ready);
            vo = shareFlow.chain.dbf.updateAndRefresh(vo);
            ImageInventory inv = ImageInventory.valueOf(vo);
            // Tags are copied after the image is Ready and before the caller hears of success.
            shareFlow.chain.CopySystemTagAfterCommitIfNeeded(inv);
            shareFlow.completion.success(inv);
        }
    }

    /** A failed commit leaves no image behind. */
    static class ErrorHandler extends FlowErrorHandler {
        final CommitVolumeAsImageFlowChain$5 shareFlow;

        ErrorHandler(CommitVolumeAsImageFlowChain$5 shareFlow) {
            super(shareFlow.completion);
            this.shareFlow = shareFlow;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // Null when the chain failed before CreateTemplateFlow made the record.
            if (shareFlow.imageVO != null) {
                shareFlow.chain.dbf.removeByPrimaryKey(shareFlow.imageVO.getUuid(), ImageVO.class);
            }
            shareFlow.completion.fail(errCode);
        }
    }
}

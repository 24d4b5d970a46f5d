/*
 * Makes sure an image is cached on a given primary storage and reports the cache entry's
 * inventory. run looks up an existing cache record for the storage and image pair. If one exists,
 * useExistingCache asks the backup-storage mediator whether the bits are still present; if not, or
 * if no record exists, download builds and starts a flow chain that reserves capacity, copies the
 * bits and records the cache. When the bits have gone missing, ExistingCacheCompletion returns the
 * capacity, deletes the stale record and goes through download again.
 */
package org.fenlario.storage.primary.zses;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.job.Job;
import org.fenlario.core.job.JobContext;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Spring's Configurable with preConstruction autowires the fields below by type before the
 * constructor body runs, even for instances created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ZsesDownloadImageToCacheJob implements Job {
    @JobContext
    VmInstanceSpec.ImageSpec image;
    @JobContext
    PrimaryStorageInventory primaryStorage;
    @JobContext
    String hostUuid;

    @Autowired
    private ZsesPrimaryStorageFactory psFactory;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CloudBus bus;

    /**
     * Shared with the chain's done handler and the nested completion, which log through it.
     */
    static final CLogger logger = Utils.getLogger(ZsesDownloadImageToCacheJob.class);

    ZsesDownloadImageToCacheJob() {
    }

    public void run(final ReturnValueCompletion<Object> completion) {
        SimpleQuery<ImageCacheVO> q = dbf.createQuery(ImageCacheVO.class);
        q.add(ImageCacheVO_.primaryStorageUuid, SimpleQuery.Op.EQ, primaryStorage.getUuid());
        q.add(ImageCacheVO_.imageUuid, SimpleQuery.Op.EQ, image.getInventory().getUuid());
        // Matches on both primary storage and image uuid; find returns null when no cache record
        // exists yet.
        ImageCacheVO cvo = q.find();
        if (cvo != null) {
            useExistingCache(cvo, completion);
            return;
        }

        download(hostUuid, completion);
    }

    private void download(String hostUuid, final ReturnValueCompletion<Object> completion) {
        // Looks up the backup storage chosen for the image so its type can select the mediator.
        BackupStorageVO bsvo = dbf.findByUuid(image.getSelectedBackupStorage().getBackupStorageUuid(), BackupStorageVO.class);
        BackupStorageInventory backupStorage = BackupStorageInventory.valueOf(bsvo);

        // The mediator is picked by the backup storage type with the hypervisor fixed to KVM.
        final ZsesPrimaryToBackupStorageMediator mediator = psFactory.getPrimaryToBackupStorageMediator(BackupStorageType.valueOf(backupStorage.getType()), HypervisorType.valueOf("KVM"));

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        // The chain name holds both uuids, e.g. download-image-<image uuid>-to-zses-<storage
        // uuid>-cache.
        chain.setName(String.format("download-image-%s-to-zses-%s-cache", image.getInventory().getUuid(), primaryStorage.getUuid()));
        // Every outcome of the chain reaches completion through CacheDoneHandler or
        // CacheErrorHandler.
        chain.then(new CacheDownloadFlow(this, completion, mediator, backupStorage, hostUuid)).start();
    }

    private void useExistingCache(ImageCacheVO cvo, final ReturnValueCompletion<Object> completion) {
        BackupStorageVO bsvo = dbf.findByUuid(image.getSelectedBackupStorage().getBackupStorageUuid(), BackupStorageVO.class);
        BackupStorageInventory backupStorage = BackupStorageInventory.valueOf(bsvo);

        final ZsesPrimaryToBackupStorageMediator mediator = psFactory.getPrimaryToBackupStorageMediator(BackupStorageType.valueOf(backupStorage.getType()), HypervisorType.valueOf("KVM"));
        // Checks the cached install URL through the given host; the Boolean result decides between
        // reuse and a fresh download.
        mediator.checkIsBitsExisting(primaryStorage, cvo.getInstallUrl(), hostUuid, new ExistingCacheCompletion(this, cvo, completion));
    }

    public VmInstanceSpec.ImageSpec getImage() {
        return image;
    }

    public void setImage(VmInstanceSpec.ImageSpec image) {
        this.image = image;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public PrimaryStorageInventory getPrimaryStorage() {
        return primaryStorage;
    }

    public void setPrimaryStorage(PrimaryStorageInventory primaryStorage) {
        this.primaryStorage = primaryStorage;
    }

    /**
     * Reuses the cache record when the bits exist, or otherwise clears it and starts over with
     * download.
     */
    static class ExistingCacheCompletion extends ReturnValueCompletion<Boolean> {
        final ZsesDownloadImageToCacheJob job;
        private final ImageCacheVO cvo;
        private final ReturnValueCompletion completion;

        ExistingCacheCompletion(ZsesDownloadImageToCacheJob job, ImageCacheVO vo, ReturnValueCompletion completion) {
            super(completion);
            this.job = job;
            cvo = vo;
            this.completion = completion;
        }

        @Override
        public void success(Boolean returnValue) {
            // true means the cached file is present, so no new capacity is reserved and the
            // existing record is returned.
            if (returnValue) {
                ZsesDownloadImageToCacheJob.logger.debug(String.format("found image[uuid:%s] in image cache[id:%s, path:%s]", job.image.getInventory().getUuid(), cvo.getId(), cvo.getInstallUrl()));
                completion.success(ImageCacheInventory.valueOf(cvo));
            } else {
                // the cached bits are gone: give the capacity back, drop the record and download again
                IncreasePrimaryStorageCapacityMsg rmsg = new IncreasePrimaryStorageCapacityMsg();
                rmsg.setPrimaryStorageUuid(cvo.getPrimaryStorageUuid());
                // Returns the size stored on the record, which is what was reserved when the cache
                // was created.
                rmsg.setDiskSize(cvo.getSize());
                job.bus.makeLocalServiceId(rmsg, "storage.primary");
                job.bus.send(rmsg);
                // The record is removed before downloading so the new chain's done handler can
                // store a fresh one for the same pair.
                job.dbf.remove(cvo);

                // Starts a new chain that reserves capacity again, so the earlier capacity return
                // keeps the totals balanced.
                job.download(job.hostUuid, completion);
            }
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // An error from the existence check fails the job without removing the record or
            // downloading.
            completion.fail(errorCode);
        }

    }
}

/*
 * Builds the shared flow chain that caches an image on primary storage. AllocateFlow first
 * reserves capacity, and DownloadFlow then copies the bits from backup storage. CacheDoneHandler
 * records the cache on success, and CacheErrorHandler fails the completion. Each step reaches the
 * job and the cache path through the outer reference.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;

class CacheDownloadFlow extends ShareFlow {
    final ZsesDownloadImageToCacheJob job;
    private final ReturnValueCompletion completion;
    private final ZsesPrimaryToBackupStorageMediator mediator;
    private final BackupStorageInventory backupStorage;
    private final String hostUuid;
    /**
     * Computed once here so that the download target and the stored install URL are always the
     * same string.
     */
    String cacheInstallPath;

    CacheDownloadFlow(ZsesDownloadImageToCacheJob job, ReturnValueCompletion completion, ZsesPrimaryToBackupStorageMediator mediator, BackupStorageInventory inventory, String hostUuid) {
        this.job = job;
        this.completion = completion;
        this.mediator = mediator;
        backupStorage = inventory;
        this.hostUuid = hostUuid;

        cacheInstallPath = ZsesPrimaryStorageKvmHelper.makeCachedImageInstallUrl(
                job.primaryStorage, job.image.getInventory());
    }

    /**
     * Allocation comes before the download, so a failed download rolls back the reservation
     * through AllocateFlow.
     */
    public void setup() {
        flow(new AllocateFlow(this));
        flow(new DownloadFlow(this, mediator, backupStorage, hostUuid));
        done(new CacheDoneHandler(this, completion));
        error(new CacheErrorHandler(this, completion));
    }
}

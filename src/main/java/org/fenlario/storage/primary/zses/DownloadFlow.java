/*
 * Second step of the cache-download chain, which asks the backup-storage mediator to copy the
 * image bits onto primary storage. As a no-rollback step it undoes nothing if the chain fails
 * later. The result comes back through DownloadCompletion, which advances or fails the chain.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.BackupStorageInventory;

class DownloadFlow extends NoRollbackFlow {
    String __name__ = "download";
    final CacheDownloadFlow outer;
    private final ZsesPrimaryToBackupStorageMediator mediator;
    private final BackupStorageInventory backupStorage;
    private final String hostUuid;

    DownloadFlow(CacheDownloadFlow outer, ZsesPrimaryToBackupStorageMediator mediator, BackupStorageInventory inventory, String hostUuid) {
        this.outer = outer;
        this.mediator = mediator;
        backupStorage = inventory;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Source is the image's install path on the selected backup storage; destination is the
        // cache path shared with CacheDoneHandler, copied via the given host.
        mediator.downloadBits(outer.job.primaryStorage, backupStorage,
                outer.job.image.getSelectedBackupStorage().getInstallPath(), outer.cacheInstallPath, hostUuid, new DownloadCompletion(this, trigger));
    }
}

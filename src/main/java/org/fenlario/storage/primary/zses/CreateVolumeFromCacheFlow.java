/*
 * Runs one step of a no-rollback flow. It picks the primary-to-backup-storage mediator for the
 * backup storage type and the backend's hypervisor type. It then asks that mediator to build the
 * volume from the owner's image cache on the destination host. The step ends asynchronously
 * through a CreateVolumeFromCacheCompletion, which stores the install path on owner and then
 * advances or fails the trigger.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

/**
 * create volume from image cache
 *
 */
class CreateVolumeFromCacheFlow extends NoRollbackFlow {
    final ZsesKvmBackend$6 owner;
    private final String bsType;
    private final VolumeInventory volume;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;

    CreateVolumeFromCacheFlow(ZsesKvmBackend$6 owner, String bsType, VolumeInventory volume,
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.bsType = bsType;
        this.volume = volume;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ZsesPrimaryToBackupStorageMediator mediator = owner.backend.factory.getPrimaryToBackupStorageMediator(
                BackupStorageType.valueOf(bsType), owner.backend.getHypervisorType());
        // owner.imageCache is read at the moment run is called; DownloadImageToCacheCompletion is
        // the shown code that sets it.
        mediator.createVolumeFromImageCache(owner.primaryStorage, owner.imageCache, volume, msg.getDestHost().getUuid(), new CreateVolumeFromCacheCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}

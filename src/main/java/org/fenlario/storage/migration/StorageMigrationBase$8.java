/*
 * Checks, after sizes were refreshed, that each destination primary storage has room for the
 * volumes sent to it, and fails the flow otherwise. Needs are summed per destination: every
 * volume's actual size, plus, for non-data volumes, the actual size of the root image when the
 * destination holds no cache entry for it. Each total is compared with the storage's available
 * physical capacity, read from the database. Nothing is changed, so there is nothing to roll back.
 */
package org.fenlario.storage.migration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageEO;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.VolumeMigrationAO;

class StorageMigrationBase$8 extends NoRollbackFlow {
    String __name__ = "check capacity after refresh actual size";
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVmMsg msg;
    private final List<VolumeVO> volumesToMigrate;

    StorageMigrationBase$8(StorageMigrationBase base, PrimaryStorageMigrateVmMsg msg, List<VolumeVO> volumesToMigrate) {
        super();
        this.base = base;
        this.msg = msg;
        this.volumesToMigrate = volumesToMigrate;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Maps each volume uuid to the uuid of its destination primary storage.
        final Map<String, String> volToDstMap = VolumeMigrationAO.toVolToDstMap(msg.getVolumeMigrationAOs());
        final Map<String, Long> requiredCapacityForEachPrimaryStorage = new HashMap<>();
        for (VolumeVO vol : volumesToMigrate) {
            String dstPsUuid = volToDstMap.get(vol.getUuid());
            // merge adds to the running total for this destination, starting it when the key is
            // new.
            requiredCapacityForEachPrimaryStorage.merge(dstPsUuid, vol.getActualSize(), Long::sum);

            // Data volumes need no image cache, so only their own size counts.
            if (vol.getType() == VolumeType.Data) {
                continue;
            }

            boolean cached = Q.New(ImageCacheVO.class)
                    .eq(ImageCacheVO_.imageUuid, vol.getRootImageUuid())
                    .eq(ImageCacheVO_.primaryStorageUuid, dstPsUuid)
                    .isExists();
            // An image already cached on the destination needs no extra space.
            if (cached) {
                continue;
            }

            // A volume with no root image adds nothing beyond its own size.
            if (vol.getRootImageUuid() == null) {
                continue;
            }

            ImageEO eo = base.dbf.findByUuid(vol.getRootImageUuid(), ImageEO.class);
            // A missing image record counts as zero. Example: a 10 GiB root volume with an
            // uncached 2 GiB image, plus a 5 GiB data volume, both bound for one storage, need 17
            // GiB there.
            requiredCapacityForEachPrimaryStorage.merge(dstPsUuid, eo != null ? eo.getActualSize() : 0L, Long::sum);
        }

        // Stops at the first storage that is missing or too small; HashMap order decides which one
        // is reported when several fail.
        for (Map.Entry<String, Long> e : requiredCapacityForEachPrimaryStorage.entrySet()) {
            PrimaryStorageVO vo = Q.New(PrimaryStorageVO.class).eq(ResourceVO_.uuid, e.getKey()).find();
            if (vo == null) {
                trigger.fail(Platform.operr("dst primary storage[uuid:%s] not found", e.getKey()));
                return;
            }

            // Only a strictly greater need fails, so a need equal to the available capacity
            // passes.
            if (e.getValue() > vo.getCapacity().getAvailablePhysicalCapacity()) {
                trigger.fail(Platform.operr("there are not enough capacity on primary storage[uuid:%s] for vm[uuid: %s] storage migration, required capacity(include image cache): %s, current available physical capacity: %s",
                        e.getKey(), msg.getVmInstanceUuid(), e.getValue(), vo.getCapacity().getAvailablePhysicalCapacity()));
                return;
            }
        }

        trigger.next();
    }
}

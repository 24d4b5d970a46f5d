/*
 * Contract for mediators that move data between ZSES primary storage and a backup storage. It
 * extends PrimaryToBackupStorageMediator with callback-based operations aimed at one host.
 * ZsesPrimaryStorageFactory files each implementation under the backup storage type and the
 * hypervisor types it reports.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryToBackupStorageMediator;
import org.fenlario.header.volume.VolumeInventory;

public interface ZsesPrimaryToBackupStorageMediator extends PrimaryToBackupStorageMediator {
    void createVolumeFromImageCache(PrimaryStorageInventory psInv,
                                    ImageCacheInventory imageCache,
                                    VolumeInventory destVolume,
                                    String hostUuid,
                                    ReturnValueCompletion<String> completion);

    /**
     * Answers through a Boolean completion for one host and one backup storage uuid.
     */
    void checkIsBitsExisting(PrimaryStorageInventory pinv, String hostUuid, String bsUuid, ReturnValueCompletion<Boolean> completion);

    /**
     * Takes both install paths and a host uuid, and its plain Completion reports only success or
     * failure.
     */
    void downloadBits(PrimaryStorageInventory psInv, BackupStorageInventory bsInv, String bsInstallPath, String psInstallPath, String hostUuid, Completion completion);

    /**
     * Unlike downloadBits, it takes a bits type and completes with a string.
     */
    void uploadBits(String psInstallPath, PrimaryStorageInventory psInv, BackupStorageInventory bsInv, String bsInstallPath, String hostUuid, String bitsType, ReturnValueCompletion<String> completion);
}

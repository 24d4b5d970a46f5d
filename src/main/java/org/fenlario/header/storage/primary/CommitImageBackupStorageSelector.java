/*
 * Strategy that picks a backup storage for committing a volume as an image, given the volume and
 * image size.
 */
package org.fenlario.header.storage.primary;

import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.volume.VolumeInventory;

public interface CommitImageBackupStorageSelector {
    BackupStorageInventory selectWithVolume(VolumeInventory vol, long imageSize);
}

/*
 * Callback hook receiving a backup storage uuid and the install paths of deleted volume backups.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

public interface DeleteVolumeBackupExtensionPoint {
    void afterDeleteVolumeBackup(String backupStorageUuid, List<String> installPaths);
}

/*
 * Callback hook receiving a backup storage uuid and the install paths of deleted database backups.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

public interface DeleteDatabaseBackupExtensionPoint {
    void afterDeleteDatabaseBackup(String backupStorageUuid, List<String> installPaths);
}

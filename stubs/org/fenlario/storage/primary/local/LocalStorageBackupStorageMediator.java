// Stand-in for the host's interface that moves bits between a local primary storage (on one host)
// and one type of backup storage.
package org.fenlario.storage.primary.local;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface LocalStorageBackupStorageMediator {
    String getSupportedBackupStorageType();

    String getSupportedHypervisorType();

    void downloadBits(PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, boolean isData, Completion completion);

    void uploadBits(String imageUuid, PrimaryStorageInventory pinv, BackupStorageInventory bsinv, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion);
}

// Stand-in for the host's mediator that moves bits between an NFS primary storage and a backup
// storage of one type, through the hosts of one hypervisor type.
package org.fenlario.storage.primary.nfs;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface NfsPrimaryToBackupStorageMediator {
    BackupStorageType getSupportedBackupStorageType();

    HypervisorType getSupportedHypervisorType();

    void uploadBits(String imageUuid, PrimaryStorageInventory pinv, BackupStorageInventory bsinv,
                    String backupStorageInstallPath, String primaryStorageInstallPath,
                    ReturnValueCompletion<String> completion);
}

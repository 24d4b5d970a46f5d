// Stand-in for the host's message sent to one backup storage (DeleteBitsOnBackupStorageMsg).
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteBitsOnBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;
    private String installPath;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}

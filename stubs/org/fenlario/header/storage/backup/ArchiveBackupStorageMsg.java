// Stand-in for the host's message that archives a backup storage's data.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class ArchiveBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String dstInstallPath;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getDstInstallPath() {
        return dstInstallPath;
    }

    public void setDstInstallPath(String dstInstallPath) {
        this.dstInstallPath = dstInstallPath;
    }
}

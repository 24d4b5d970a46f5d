// Stand-in for the host's message that unzips a file on a backup storage host.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class UnzipFileOnBackupStorageHostMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String installPath;

    private String backupStorageUuid;

    @Override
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

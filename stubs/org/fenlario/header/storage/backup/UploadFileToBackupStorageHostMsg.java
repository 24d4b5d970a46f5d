// Stand-in for the host's message that uploads a file to a backup storage host.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class UploadFileToBackupStorageHostMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String url;
    private String installPath;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}

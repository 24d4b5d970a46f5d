// Stand-in for the host's message that syncs a backup storage's data.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncBackupStorageDataMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String dstHostname;
    private String srcInstallPath;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getDstHostname() {
        return dstHostname;
    }

    public void setDstHostname(String dstHostname) {
        this.dstHostname = dstHostname;
    }

    public String getSrcInstallPath() {
        return srcInstallPath;
    }

    public void setSrcInstallPath(String srcInstallPath) {
        this.srcInstallPath = srcInstallPath;
    }
}

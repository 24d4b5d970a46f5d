// Stand-in for the host's message that deletes files on a backup storage host.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteFilesOnBackupStorageHostMsg extends NeedReplyMessage implements BackupStorageMessage {
    private java.util.List<String> filesPath;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public java.util.List<String> getFilesPath() {
        return filesPath;
    }

    public void setFilesPath(java.util.List<String> filesPath) {
        this.filesPath = filesPath;
    }
}

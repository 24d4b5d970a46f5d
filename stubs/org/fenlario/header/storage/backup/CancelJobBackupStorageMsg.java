// Stand-in for the host's message that cancels a job running on a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelJobBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String cancellationApiId;
    private boolean allowTaskNotFound;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getCancellationApiId() {
        return cancellationApiId;
    }

    public void setCancellationApiId(String cancellationApiId) {
        this.cancellationApiId = cancellationApiId;
    }

    public boolean isAllowTaskNotFound() {
        return allowTaskNotFound;
    }

    public void setAllowTaskNotFound(boolean allowTaskNotFound) {
        this.allowTaskNotFound = allowTaskNotFound;
    }
}

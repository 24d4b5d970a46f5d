/*
 * Message carrying a quota for the backup storage whose uuid its BackupStorageMessage getter
 * returns.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to set its storage quota.
 */
public class SetImageStoreQuotaMsg extends NeedReplyMessage implements BackupStorageMessage {
    /**
     * Kept as a string; nothing here parses it or checks its format or unit.
     */
    private String quota;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}

package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage for a credential to download from it.
 */
public class GetImageStoreBackupStorageDownloadCredentialMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }
}

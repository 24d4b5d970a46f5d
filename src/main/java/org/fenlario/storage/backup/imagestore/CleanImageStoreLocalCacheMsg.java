package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the image store manager to clean the local cache of image stores.
 */
public class CleanImageStoreLocalCacheMsg extends NeedReplyMessage {
    private String hostUuid;
    private String backupStorageUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }
}

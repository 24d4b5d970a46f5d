/*
 * Request message naming a volume backup, a new volume backup uuid, and source and destination
 * image storages; its companion reply adds no fields of its own. The layout mirrors
 * SyncDatabaseBackupBetweenImageStoreMsg, with volume backup in place of database backup.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Syncs a volume backup from one image store to another.
 */
public class SyncVolumeBackupBetweenImageStoreMsg extends NeedReplyMessage {
    /**
     * Kept apart from volumeBackupUuid; this class never derives one from the other, so each must
     * be set on its own.
     */
    private String newVolumeBackupUuid;

    private String volumeBackupUuid;
    private String srcImageStorageUuid;
    private String dstImageStorageUuid;


    public String getVolumeBackupUuid() {
        return volumeBackupUuid;
    }

    public void setVolumeBackupUuid(String volumeBackupUuid) {
        this.volumeBackupUuid = volumeBackupUuid;
    }

    public String getSrcImageStorageUuid() {
        return srcImageStorageUuid;
    }

    public void setSrcImageStorageUuid(String srcImageStorageUuid) {
        this.srcImageStorageUuid = srcImageStorageUuid;
    }

    public String getDstImageStorageUuid() {
        return dstImageStorageUuid;
    }

    public void setDstImageStorageUuid(String dstImageStorageUuid) {
        this.dstImageStorageUuid = dstImageStorageUuid;
    }

    public String getNewVolumeBackupUuid() {
        return newVolumeBackupUuid;
    }

    public void setNewVolumeBackupUuid(String newVolumeBackupUuid) {
        this.newVolumeBackupUuid = newVolumeBackupUuid;
    }
}

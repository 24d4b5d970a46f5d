/*
 * Request message naming a database backup, a new database backup uuid, and source and destination
 * image storages; its companion reply adds no fields of its own. The field layout follows
 * SyncVolumeBackupBetweenImageStoreMsg, with database backup in place of volume backup.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Syncs a database backup from one image store to another.
 */
public class SyncDatabaseBackupBetweenImageStoreMsg extends NeedReplyMessage {
    /**
     * Kept apart from databaseBackupUuid; this class never derives one from the other, so each
     * must be set on its own.
     */
    private String newDatabaseBackupUuid;

    private String databaseBackupUuid;
    private String srcImageStorageUuid;
    private String dstImageStorageUuid;


    public String getDatabaseBackupUuid() {
        return databaseBackupUuid;
    }

    public void setDatabaseBackupUuid(String databaseBackupUuid) {
        this.databaseBackupUuid = databaseBackupUuid;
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

    public String getNewDatabaseBackupUuid() {
        return newDatabaseBackupUuid;
    }

    public void setNewDatabaseBackupUuid(String newDatabaseBackupUuid) {
        this.newDatabaseBackupUuid = newDatabaseBackupUuid;
    }
}

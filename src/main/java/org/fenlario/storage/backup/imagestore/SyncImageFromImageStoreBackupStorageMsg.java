/*
 * Copy request whose image uuid and source and destination storage uuids are read through
 * SyncImageFromImageStoreBackupStorageMessage, so code written against that interface can take it.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the image store manager to copy an image from one image store backup storage to another
 * (the internal form of APISyncImageFromImageStoreBackupStorageMsg).
 */
public class SyncImageFromImageStoreBackupStorageMsg extends NeedReplyMessage implements SyncImageFromImageStoreBackupStorageMessage {
    /**
     * The uuid of the image to copy, returned by the interface's getUuid.
     */
    private String uuid;
    private String srcBackupStorageUuid;
    private String dstBackupStorageUuid;
    /**
     * Not part of the shared interface, so code that holds only the interface can't read it.
     */
    private String name;

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSrcBackupStorageUuid() {
        return srcBackupStorageUuid;
    }

    public void setSrcBackupStorageUuid(String srcBackupStorageUuid) {
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    @Override
    public String getDstBackupStorageUuid() {
        return dstBackupStorageUuid;
    }

    public void setDstBackupStorageUuid(String dstBackupStorageUuid) {
        this.dstBackupStorageUuid = dstBackupStorageUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

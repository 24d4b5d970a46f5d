/*
 * Request message naming an image, a new image uuid, and source and destination image storages;
 * its companion reply adds no fields. The four fields match RecoveryImageBetweenImageStoreMsg, so
 * only the class separates a sync from a recovery.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Syncs an image from one image store to another.
 */
public class SyncImageBetweenImageStoreMsg extends NeedReplyMessage {
    private String imageUuid;
    private String dstImageStorageUuid;
    /**
     * Independent of imageUuid; this class never copies one into the other, and both stay null
     * until set.
     */
    private String newImageUuid;
    private String srcImageStorageUuid;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getDstImageStorageUuid() {
        return dstImageStorageUuid;
    }

    public void setDstImageStorageUuid(String dstImageStorageUuid) {
        this.dstImageStorageUuid = dstImageStorageUuid;
    }

    public String getNewImageUuid() {
        return newImageUuid;
    }

    public void setNewImageUuid(String newImageUuid) {
        this.newImageUuid = newImageUuid;
    }

    public String getSrcImageStorageUuid() {
        return srcImageStorageUuid;
    }

    public void setSrcImageStorageUuid(String srcImageStorageUuid) {
        this.srcImageStorageUuid = srcImageStorageUuid;
    }
}

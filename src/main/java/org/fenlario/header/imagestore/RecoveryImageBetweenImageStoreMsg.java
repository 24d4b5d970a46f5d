/*
 * Request message naming a source and a destination image storage, an existing image uuid and a
 * new image uuid; its companion reply returns a task id. Its four fields are the same as those of
 * SyncImageBetweenImageStoreMsg.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Recovers an image of one image store from another.
 */
public class RecoveryImageBetweenImageStoreMsg extends NeedReplyMessage {
    private String dstImageStorageUuid;
    /**
     * Independent of imageUuid; this class never fills either one from the other.
     */
    private String newImageUuid;
    private String srcImageStorageUuid;
    private String imageUuid;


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

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }
}

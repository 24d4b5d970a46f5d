/*
 * Request message that names an image, a source URL and a backup storage, and is typed as a
 * BackupStorageMessage.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to pull an image to its local store.
 */
public class PullImageToLocalMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String imageUuid;
    /**
     * Kept as a raw String; this class does not check its format.
     */
    private String srcUrl;

    private String backupStorageUuid;

    /**
     * Implements the BackupStorageMessage accessor, so code that holds this message through that
     * interface reads backupStorageUuid.
     */
    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }
}

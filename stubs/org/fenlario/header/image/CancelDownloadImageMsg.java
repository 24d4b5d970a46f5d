// Stand-in for the host's message sent to one backup storage (CancelDownloadImageMsg).
package org.fenlario.header.image;


import org.fenlario.header.message.NeedReplyMessage;

public class CancelDownloadImageMsg extends NeedReplyMessage implements org.fenlario.header.storage.backup.BackupStorageMessage {
    private String backupStorageUuid;
    private ImageInventory imageInventory;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public ImageInventory getImageInventory() {
        return imageInventory;
    }

    public void setImageInventory(ImageInventory imageInventory) {
        this.imageInventory = imageInventory;
    }
}

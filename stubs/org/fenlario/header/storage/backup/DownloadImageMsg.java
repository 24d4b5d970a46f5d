// Stand-in for the host's message sent to one backup storage (DownloadImageMsg).
package org.fenlario.header.storage.backup;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class DownloadImageMsg extends NeedReplyMessage implements BackupStorageMessage {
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

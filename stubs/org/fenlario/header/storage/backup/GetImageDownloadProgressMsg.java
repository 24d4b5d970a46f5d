// Stand-in for the host's message that asks a backup storage for an image download's progress.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class GetImageDownloadProgressMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String imageUuid;

    private String backupStorageUuid;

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
}

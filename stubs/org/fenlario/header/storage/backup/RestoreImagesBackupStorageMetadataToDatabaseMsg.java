// Stand-in for the host's message sent to one backup storage (RestoreImagesBackupStorageMetadataToDatabaseMsg).
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class RestoreImagesBackupStorageMetadataToDatabaseMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;
    private String imagesMetadata;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getImagesMetadata() {
        return imagesMetadata;
    }

    public void setImagesMetadata(String imagesMetadata) {
        this.imagesMetadata = imagesMetadata;
    }
}

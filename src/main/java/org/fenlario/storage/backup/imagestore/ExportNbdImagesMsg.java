/*
 * Message listing images to export over NBD in one request; the handler passes imageUuids to the
 * agent command as given and answers with ExportNbdImagesReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to export images over NBD.
 */
public class ExportNbdImagesMsg extends NeedReplyMessage implements BackupStorageMessage {
    private java.util.List<String> imageUuids;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public java.util.List<String> getImageUuids() {
        return imageUuids;
    }

    public void setImageUuids(java.util.List<String> imageUuids) {
        this.imageUuids = imageUuids;
    }
}

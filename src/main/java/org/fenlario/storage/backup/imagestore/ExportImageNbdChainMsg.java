/*
 * Message asking for one image's chain to be exported over NBD; the handler looks up the image's
 * install path from this storage's ref row by imageUuid, posts it to the agent, and answers with
 * ExportImageNbdChainReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to export an image's chain over NBD.
 */
public class ExportImageNbdChainMsg extends NeedReplyMessage implements BackupStorageMessage {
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

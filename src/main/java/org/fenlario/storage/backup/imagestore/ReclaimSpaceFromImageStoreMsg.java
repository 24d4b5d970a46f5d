package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage (uuid) to run its garbage collector.
 */
public class ReclaimSpaceFromImageStoreMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String uuid;

    @Override
    public String getBackupStorageUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

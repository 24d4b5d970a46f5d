/*
 * Message naming a file path, a name for the imported image and the storage holding the file. The
 * storage uuid is what its BackupStorageMessage getter returns.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;

/**
 * Asks an image store backup storage to import an image file it holds.
 */
public class ImportImageMsg extends NeedReplyMessage implements BackupStorageMessage {
    /**
     * Location of the file to import; nothing in this class checks it.
     */
    private String path;

    private String name;

    private String backupStorageUuid;

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

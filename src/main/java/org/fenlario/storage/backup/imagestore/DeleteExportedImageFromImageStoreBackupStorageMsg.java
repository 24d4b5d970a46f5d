/*
 * Message asking one image store backup storage to remove an exported image;
 * ImageStoreBackupStorage answers it with DeleteExportedImageFromImageStoreBackupStorageReply. A
 * non-null targetProtocol makes the handler delete a remote target by rawPath and protocol;
 * otherwise it sends imageUuid with the export url read from this storage's ref row.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageMessage;
import org.fenlario.header.storage.backup.RemoteTargetProtocol;

/**
 * Asks an image store backup storage to delete an image it exported.
 */
public class DeleteExportedImageFromImageStoreBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String imageUuid;

    private String backupStorageUuid;
    /**
     * Read by the handler only when targetProtocol is set.
     */
    private String rawPath;
    /**
     * Null selects the exported-url branch; the API delete never sets it, so API requests always
     * take that branch.
     */
    private RemoteTargetProtocol targetProtocol;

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

    public String getRawPath() {
        return rawPath;
    }

    public void setRawPath(String rawPath) {
        this.rawPath = rawPath;
    }

    public RemoteTargetProtocol getTargetProtocol() {
        return targetProtocol;
    }

    public void setTargetProtocol(RemoteTargetProtocol targetProtocol) {
        this.targetProtocol = targetProtocol;
    }
}

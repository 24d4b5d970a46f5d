// Stand-in for the host's message that exports an image from a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class ExportImageFromBackupStorageMsg extends NeedReplyMessage implements BackupStorageMessage {
    private RemoteTargetProtocol exportProtocol;

    private String imageUuid;
    private String imageName;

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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public RemoteTargetProtocol getExportProtocol() {
        return exportProtocol;
    }

    public void setExportProtocol(RemoteTargetProtocol exportProtocol) {
        this.exportProtocol = exportProtocol;
    }
}

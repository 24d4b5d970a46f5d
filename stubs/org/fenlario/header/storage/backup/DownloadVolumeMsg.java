// Stand-in for the host's message sent to one backup storage (DownloadVolumeMsg).
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

public class DownloadVolumeMsg extends NeedReplyMessage implements BackupStorageMessage {
    private String backupStorageUuid;
    private VolumeInventory volume;
    private String url;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

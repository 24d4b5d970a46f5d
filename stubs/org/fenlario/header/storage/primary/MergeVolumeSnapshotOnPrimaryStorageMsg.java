// Stand-in for the host's message sent to one primary storage (MergeVolumeSnapshotOnPrimaryStorageMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class MergeVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String volumeUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getFrom() {
        return from;
    }

    public void setFrom(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory from) {
        this.from = from;
    }
}

// Stand-in for the host's message that commits an existing volume snapshot (not a temporary one)
// as an image on a backup storage.
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class CommitVolumeSnapshotAsImageOnPrimaryStorageMsg extends CommitVolumeAsImageOnPrimaryStorageMsg {
    private String snapshotUuid;

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
    }
}

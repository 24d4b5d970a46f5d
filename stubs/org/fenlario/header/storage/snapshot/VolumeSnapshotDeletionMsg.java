// Stand-in for the host's message that deletes a volume snapshot (sent to the snapshot service).
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeSnapshotDeletionMsg extends NeedReplyMessage {
    private String snapshotUuid;
    private String treeUuid;
    private String volumeUuid;
    private String scope;
    private String direction;

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
    }

    public String getTreeUuid() {
        return treeUuid;
    }

    public void setTreeUuid(String treeUuid) {
        this.treeUuid = treeUuid;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}

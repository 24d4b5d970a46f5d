// Stand-in for the host's message asking one primary storage to take a volume snapshot.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;

public class TakeSnapshotMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private VolumeSnapshotStruct struct;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public VolumeSnapshotStruct getStruct() {
        return struct;
    }

    public void setStruct(VolumeSnapshotStruct struct) {
        this.struct = struct;
    }
}

// Stand-in for the host's reply of AskVolumeSnapshotStructMsg.

package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.MessageReply;

public class AskVolumeSnapshotStructReply extends MessageReply {
    private VolumeSnapshotStruct struct;

    public VolumeSnapshotStruct getStruct() {
        return struct;
    }

    public void setStruct(VolumeSnapshotStruct struct) {
        this.struct = struct;
    }
}

// Stand-in for the host's reply carrying the snapshot group that was made.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;

public class CreateVolumeSnapshotGroupReply extends MessageReply {
    private VolumeSnapshotGroupInventory inventory;

    public VolumeSnapshotGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeSnapshotGroupInventory inventory) {
        this.inventory = inventory;
    }
}

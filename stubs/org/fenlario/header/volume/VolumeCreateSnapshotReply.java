// Stand-in for the host's reply to taking a snapshot of a volume: the snapshot made.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class VolumeCreateSnapshotReply extends MessageReply {
    private VolumeSnapshotInventory inventory;

    public VolumeSnapshotInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeSnapshotInventory inventory) {
        this.inventory = inventory;
    }
}

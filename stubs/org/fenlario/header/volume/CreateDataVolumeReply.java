// Stand-in for the host's reply carrying a data volume that was made.
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class CreateDataVolumeReply extends MessageReply {
    private VolumeInventory inventory;

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Reply to a volume resize, carrying the volume inventory set by whoever answers.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class ResizeVolumeReply extends MessageReply {
    private VolumeInventory inventory;

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

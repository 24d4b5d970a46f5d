// Stand-in for the host's reply of InstantiateVolumeMsg.

package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class InstantiateVolumeReply extends MessageReply {
    private VolumeInventory volume;

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }
}

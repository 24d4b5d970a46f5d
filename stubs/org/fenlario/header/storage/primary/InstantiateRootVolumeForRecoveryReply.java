// Stand-in for the host's reply of InstantiateRootVolumeForRecoveryMsg.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

public class InstantiateRootVolumeForRecoveryReply extends MessageReply {
    private VolumeInventory volume;

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }
}

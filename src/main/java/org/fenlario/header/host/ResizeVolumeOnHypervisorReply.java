/*
 * Reply of a volume resize that hands back the volume as a VolumeInventory; the field stays null
 * until setVolume is called.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

public class ResizeVolumeOnHypervisorReply extends MessageReply {
    private VolumeInventory volume;

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }
}

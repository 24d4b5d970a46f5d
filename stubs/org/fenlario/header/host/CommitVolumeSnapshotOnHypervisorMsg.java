// Stand-in for the host's message that commits a volume snapshot on a hypervisor host.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;

public class CommitVolumeSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private VolumeInventory volume;

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }
}

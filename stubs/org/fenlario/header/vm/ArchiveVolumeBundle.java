// Stand-in for the host's archived form of a volume's device metadata (memory snapshot group).
package org.fenlario.header.vm;

import org.fenlario.header.volume.VolumeInventory;

public class ArchiveVolumeBundle {
    private VolumeInventory volumeInventory;

    public ArchiveVolumeBundle() {
    }

    public ArchiveVolumeBundle(VolumeInventory volumeInventory) {
        this.volumeInventory = volumeInventory;
    }

    public VolumeInventory getVolumeInventory() {
        return volumeInventory;
    }
}

/*
 * Answers MigrateVolumeOnPrimaryStorageMsg with the volume inventory after the copy and a set of
 * source paths, held in the same raw Set type as srcVolumeInstallPaths in
 * DiscardVolumeDataOnPrimaryStorageMsg.
 */
package org.fenlario.storage.migration.primary;

import java.util.Set;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Reply to MigrateVolumeOnPrimaryStorageMsg: the volume and the source paths left to trash.
 */
public class MigrateVolumeOnPrimaryStorageReply extends MessageReply {
    private VolumeInventory inventory;
    /**
     * Raw Set whose element type is not fixed here; null if the handler sets nothing.
     */
    private Set volumePathsToTrash;

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }

    public Set getVolumePathsToTrash() {
        return volumePathsToTrash;
    }

    public void setVolumePathsToTrash(Set volumePathsToTrash) {
        this.volumePathsToTrash = volumePathsToTrash;
    }
}

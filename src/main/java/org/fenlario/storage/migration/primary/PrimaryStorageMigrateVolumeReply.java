/*
 * Holds one VolumeInventory, the same type APIPrimaryStorageMigrateVolumeEvent returns to the API
 * caller; it is null until the handler sets it.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Reply to PrimaryStorageMigrateVolumeMsg, with the migrated volume.
 */
public class PrimaryStorageMigrateVolumeReply extends MessageReply {
    private VolumeInventory inventory;

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

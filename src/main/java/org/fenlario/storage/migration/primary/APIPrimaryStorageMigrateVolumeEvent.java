/*
 * Final answer to the per-volume migration API, matched to its request by the API id given to the
 * second constructor; the no-argument constructor sets no id.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.volume.VolumeInventory;

/**
 * Answers APIPrimaryStorageMigrateVolumeMsg with the migrated volume.
 */
public class APIPrimaryStorageMigrateVolumeEvent extends APIEvent {
    private VolumeInventory inventory;

    public APIPrimaryStorageMigrateVolumeEvent() {
    }

    public APIPrimaryStorageMigrateVolumeEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

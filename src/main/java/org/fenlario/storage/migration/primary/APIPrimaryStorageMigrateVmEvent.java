/*
 * Carries the final result of the VM storage migration as an asynchronous event, matched to its
 * request by the API id given to the second constructor.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Answers APIPrimaryStorageMigrateVmMsg with the migrated VM.
 */
public class APIPrimaryStorageMigrateVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIPrimaryStorageMigrateVmEvent() {
    }

    /**
     * PrimaryStorageMigrateVmLongJob passes msg.getId() here.
     */
    public APIPrimaryStorageMigrateVmEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

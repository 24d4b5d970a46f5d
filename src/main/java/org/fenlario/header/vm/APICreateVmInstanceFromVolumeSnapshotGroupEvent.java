/*
 * Reply to APICreateVmInstanceFromVolumeSnapshotGroupMsg, shaped like the single-snapshot reply;
 * allTo names inventory, and only the second constructor passes an api id.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the created VM.
 */
@RestResponse(allTo = "inventory")
public class APICreateVmInstanceFromVolumeSnapshotGroupEvent extends APIEvent {
    /**
     * Null until setInventory is called.
     */
    private VmInstanceInventory inventory;

    public APICreateVmInstanceFromVolumeSnapshotGroupEvent() {
    }

    public APICreateVmInstanceFromVolumeSnapshotGroupEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

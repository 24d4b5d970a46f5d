/*
 * Reply to APICreateVmInstanceFromVolumeMsg; RestResponse allTo names inventory, and the
 * no-argument constructor passes no api id.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the created VM.
 */
@RestResponse(allTo = "inventory")
public class APICreateVmInstanceFromVolumeEvent extends APIEvent {
    /**
     * Null until setInventory is called.
     */
    private VmInstanceInventory inventory;

    public APICreateVmInstanceFromVolumeEvent() {
    }

    public APICreateVmInstanceFromVolumeEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Reply event to APISyncVmClockMsg; @RestResponse(allTo = "inventory") names the VM inventory as
 * the response content.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the VM whose clock was synced.
 */
@RestResponse(allTo = "inventory")
public class APISyncVmClockEvent extends APIEvent {
    /**
     * Stays null unless setInventory is called.
     */
    private VmInstanceInventory inventory;

    public APISyncVmClockEvent() {
    }

    public APISyncVmClockEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

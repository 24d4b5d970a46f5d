/*
 * Reply event for APIChangeVmPasswordMsg, whose RestResponse sends all to the inventory field; the
 * no-argument constructor passes no api id to APIEvent, the other does.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the VM whose password was changed.
 */
@RestResponse(allTo = "inventory")
public class APIChangeVmPasswordEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIChangeVmPasswordEvent() {
    }

    public APIChangeVmPasswordEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

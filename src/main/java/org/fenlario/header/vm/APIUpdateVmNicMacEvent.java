/*
 * Reply event to APIUpdateVmNicMacMsg; fieldsTo = all puts the NIC inventory in the REST response.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the NIC with its new MAC.
 */
@RestResponse(fieldsTo = {"all"})
public class APIUpdateVmNicMacEvent extends APIEvent {
    // Stays null unless setInventory is called.
    private VmNicInventory inventory;

    public APIUpdateVmNicMacEvent() {
    }

    public APIUpdateVmNicMacEvent(String apiId) {
        super(apiId);
    }

    public VmNicInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmNicInventory inventory) {
        this.inventory = inventory;
    }
}

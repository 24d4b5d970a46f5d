/*
 * Asynchronous API result of changing a VF NIC's HA state. The REST layer maps the whole response
 * body to the inventory field, which holds the NIC as a VmVfNicInventory.
 */
package org.fenlario.header.sriov;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIChangeVfNicHaStateEvent extends APIEvent {
    private VmVfNicInventory inventory;

    public APIChangeVfNicHaStateEvent() {
        super(null);
    }

    public APIChangeVfNicHaStateEvent(String apiId) {
        super(apiId);
    }

    public VmVfNicInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmVfNicInventory inventory) {
        this.inventory = inventory;
    }
}

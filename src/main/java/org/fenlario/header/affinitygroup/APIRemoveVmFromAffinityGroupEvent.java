/*
 * Named as the responseClass of APIRemoveVmFromAffinityGroupMsg and carries the group's inventory.
 * The no-argument constructor leaves the api id null, and the other takes a request's api id.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIRemoveVmFromAffinityGroupEvent extends APIEvent {
    private AffinityGroupInventory inventory;

    public APIRemoveVmFromAffinityGroupEvent() {
        super(null);
    }

    public APIRemoveVmFromAffinityGroupEvent(String apiId) {
        super(apiId);
    }

    public AffinityGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(AffinityGroupInventory inventory) {
        this.inventory = inventory;
    }
}

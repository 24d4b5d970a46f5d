/*
 * Result event of the bonding service-type request, carrying the bonding service references as a
 * list in the field that the RestResponse annotation names.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APISetServiceTypeOnHostNetworkBondingEvent extends APIEvent {
    private List<HostNetworkBondingServiceRefInventory> inventory;

    public APISetServiceTypeOnHostNetworkBondingEvent() {
    }

    /**
     * Hands apiId to APIEvent; inventory stays null until setInventory is called.
     */
    public APISetServiceTypeOnHostNetworkBondingEvent(String apiId) {
        super(apiId);
    }

    public List<HostNetworkBondingServiceRefInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<HostNetworkBondingServiceRefInventory> inventory) {
        this.inventory = inventory;
    }
}

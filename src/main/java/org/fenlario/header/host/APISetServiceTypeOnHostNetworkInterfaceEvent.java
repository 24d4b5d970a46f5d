/*
 * Result event of the interface service-type request, carrying the interface service references as
 * a list in the field that the RestResponse annotation names.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APISetServiceTypeOnHostNetworkInterfaceEvent extends APIEvent {
    private List<HostNetworkInterfaceServiceRefInventory> inventory;

    public APISetServiceTypeOnHostNetworkInterfaceEvent() {
    }

    /**
     * Hands apiId to APIEvent; inventory stays null until setInventory is called.
     */
    public APISetServiceTypeOnHostNetworkInterfaceEvent(String apiId) {
        super(apiId);
    }

    public List<HostNetworkInterfaceServiceRefInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<HostNetworkInterfaceServiceRefInventory> inventory) {
        this.inventory = inventory;
    }
}

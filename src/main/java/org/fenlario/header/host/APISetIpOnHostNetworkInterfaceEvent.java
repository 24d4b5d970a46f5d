/*
 * The reply event to setting a physical interface's IP address, which returns the interface's
 * inventory.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

/**
 * The annotation points the response at the inventory field.
 */
@RestResponse(allTo = "inventory")
public class APISetIpOnHostNetworkInterfaceEvent extends APIEvent {
    /**
     * The interface's HostNetworkInterfaceInventory, returned in this event.
     */
    private HostNetworkInterfaceInventory inventory;

    public APISetIpOnHostNetworkInterfaceEvent() {
    }

    public APISetIpOnHostNetworkInterfaceEvent(String apiId) {
        super(apiId);
    }

    public HostNetworkInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkInterfaceInventory inventory) {
        this.inventory = inventory;
    }
}

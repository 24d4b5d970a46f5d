/*
 * The reply event to setting a bonding's IP address, which returns the bonding's inventory.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

/**
 * The annotation points the response at the inventory field.
 */
@RestResponse(allTo = "inventory")
public class APISetIpOnHostNetworkBondingEvent extends APIEvent {
    /**
     * The bonding's HostNetworkBondingInventory, returned in this event.
     */
    private HostNetworkBondingInventory inventory;

    public APISetIpOnHostNetworkBondingEvent() {
    }

    public APISetIpOnHostNetworkBondingEvent(String apiId) {
        super(apiId);
    }

    public HostNetworkBondingInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkBondingInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Result event of a bonding update, carrying the bonding's inventory; the @RestResponse allTo
 * attribute names inventory as the field the response maps to.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateBondingEvent extends APIEvent {
    private HostNetworkBondingInventory inventory;

    /**
     * No-arg constructor that leaves inventory null.
     */
    public APIUpdateBondingEvent() {
    }

    public APIUpdateBondingEvent(String apiId) {
        super(apiId);
    }

    public HostNetworkBondingInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkBondingInventory inventory) {
        this.inventory = inventory;
    }
}

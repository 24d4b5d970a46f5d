/*
 * Result event of the host interface update, carrying one HostNetworkInterfaceInventory in the
 * field that the RestResponse annotation names.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

@RestResponse(allTo = "inventory")
public class APIUpdateHostNetworkInterfaceEvent extends APIEvent {
    private HostNetworkInterfaceInventory inventory;

    /**
     * Leaves inventory null as well.
     */
    public APIUpdateHostNetworkInterfaceEvent() {
    }

    /**
     * Hands apiId to APIEvent; inventory stays null until setInventory is called.
     */
    public APIUpdateHostNetworkInterfaceEvent(String apiId) {
        super(apiId);
    }

    public HostNetworkInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostNetworkInterfaceInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Holds the answer to an IPsec connection creation. RestResponse(allTo = "inventory") makes the
 * inventory field the whole REST body.
 */
package org.fenlario.ipsec;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateIPsecConnectionEvent extends APIEvent {
    private IPsecConnectionInventory inventory;

    /**
     * The no-argument form passes a null API id; the other form takes the API message id.
     */
    public APICreateIPsecConnectionEvent() {
        super(null);
    }

    public APICreateIPsecConnectionEvent(String apiId) {
        super(apiId);
    }

    public IPsecConnectionInventory getInventory() {
        return inventory;
    }

    public void setInventory(IPsecConnectionInventory inventory) {
        this.inventory = inventory;
    }
}

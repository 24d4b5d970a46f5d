/*
 * Named as the responseClass of APICreateBaremetalHostCfgMsg and carries a
 * BaremetalHostCfgInventory. The no-argument constructor leaves the api id null, and the other
 * takes a request's api id.
 */
package org.fenlario.header.baremetal.host;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateBaremetalHostCfgEvent extends APIEvent {
    private BaremetalHostCfgInventory inventory;

    public APICreateBaremetalHostCfgEvent() {
        super(null);
    }

    public APICreateBaremetalHostCfgEvent(String apiId) {
        super(apiId);
    }

    public BaremetalHostCfgInventory getInventory() {
        return inventory;
    }

    public void setInventory(BaremetalHostCfgInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Event returned by the PCI device update API; RestResponse(allTo = "inventory") maps the whole
 * REST response body to this one device inventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdatePciDeviceEvent extends APIEvent {
    private PciDeviceInventory inventory;

    public APIUpdatePciDeviceEvent() {
    }

    public APIUpdatePciDeviceEvent(String apiId) {
        super(apiId);
    }

    public PciDeviceInventory getInventory() {
        return inventory;
    }

    public void setInventory(PciDeviceInventory inventory) {
        this.inventory = inventory;
    }
}

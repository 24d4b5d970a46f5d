/*
 * Event that answers an offering creation; inventory holds the created PciDeviceOfferingInventory
 * and is set through setInventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreatePciDeviceOfferingEvent extends APIEvent {
    private PciDeviceOfferingInventory inventory;

    public APICreatePciDeviceOfferingEvent() {
    }

    public APICreatePciDeviceOfferingEvent(String apiId) {
        super(apiId);
    }

    public PciDeviceOfferingInventory getInventory() {
        return inventory;
    }

    public void setInventory(PciDeviceOfferingInventory inventory) {
        this.inventory = inventory;
    }
}

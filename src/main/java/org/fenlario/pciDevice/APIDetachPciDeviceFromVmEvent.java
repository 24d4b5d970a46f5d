/*
 * Event that answers a detach of a PCI device from a VM; inventory holds the device record and is
 * set through setInventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIDetachPciDeviceFromVmEvent extends APIEvent {
    private PciDeviceInventory inventory;

    public APIDetachPciDeviceFromVmEvent() {
    }

    public APIDetachPciDeviceFromVmEvent(String apiId) {
        super(apiId);
    }

    public PciDeviceInventory getInventory() {
        return inventory;
    }

    public void setInventory(PciDeviceInventory inventory) {
        this.inventory = inventory;
    }
}

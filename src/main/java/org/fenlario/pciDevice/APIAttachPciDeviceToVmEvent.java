/*
 * REST event that answers an attach of a PCI device to a VM; inventory holds the device record and
 * is filled through setInventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAttachPciDeviceToVmEvent extends APIEvent {
    private PciDeviceInventory inventory;

    public APIAttachPciDeviceToVmEvent() {
    }

    public APIAttachPciDeviceToVmEvent(String apiId) {
        super(apiId);
    }

    public PciDeviceInventory getInventory() {
        return inventory;
    }

    public void setInventory(PciDeviceInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Event answering APIUpdatePciDeviceSpecMsg; it carries the spec as a PciDeviceSpecInventory.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names the inventory field below, so renaming that field means changing this annotation
 * too.
 */
@RestResponse(allTo = "inventory")
public class APIUpdatePciDeviceSpecEvent extends APIEvent {
    private PciDeviceSpecInventory inventory;

    public APIUpdatePciDeviceSpecEvent() {
    }

    public APIUpdatePciDeviceSpecEvent(String apiId) {
        super(apiId);
    }

    public PciDeviceSpecInventory getInventory() {
        return inventory;
    }

    public void setInventory(PciDeviceSpecInventory inventory) {
        this.inventory = inventory;
    }
}

/*
 * Response event for an mdev spec update, carrying the spec as an MdevDeviceSpecInventory.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo refers to the inventory field below by its name, so renaming that field means changing
 * this value too.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateMdevDeviceSpecEvent extends APIEvent {
    private MdevDeviceSpecInventory inventory;

    public APIUpdateMdevDeviceSpecEvent() {
    }

    public APIUpdateMdevDeviceSpecEvent(String apiId) {
        super(apiId);
    }

    public MdevDeviceSpecInventory getInventory() {
        return inventory;
    }

    public void setInventory(MdevDeviceSpecInventory inventory) {
        this.inventory = inventory;
    }
}

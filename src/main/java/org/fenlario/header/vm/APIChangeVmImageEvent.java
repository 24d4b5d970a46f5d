/*
 * An event answering a VM image change; it holds the VM in inventory, which allTo names as the
 * field the REST response is built from.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the VM with its new root volume.
 */
@RestResponse(allTo = "inventory")
public class APIChangeVmImageEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIChangeVmImageEvent() {
    }

    /**
     * The apiId form hands the id to the APIEvent constructor.
     */
    public APIChangeVmImageEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

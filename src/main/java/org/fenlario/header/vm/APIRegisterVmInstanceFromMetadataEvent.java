/*
 * Event answering APIRegisterVmInstanceFromMetadataMsg. allTo maps the whole response onto the
 * single inventory field.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Carries the registered VM.
 */
@RestResponse(allTo = "inventory")
public class APIRegisterVmInstanceFromMetadataEvent extends APIEvent {
    /**
     * The VmInstanceInventory of the registered VM. Null until set.
     */
    private VmInstanceInventory inventory;

    public APIRegisterVmInstanceFromMetadataEvent() {
    }

    /**
     * Passes the request id to APIEvent so the event matches its request.
     */
    public APIRegisterVmInstanceFromMetadataEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}

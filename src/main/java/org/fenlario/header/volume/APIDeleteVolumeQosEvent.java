/*
 * Holds the answer to a QoS removal request for a volume. Because of RestResponse(allTo =
 * "inventory"), the REST body is the inventory field alone.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIDeleteVolumeQosEvent extends APIEvent {
    private VolumeInventory inventory;

    /**
     * The no-argument form passes a null API id.
     */
    public APIDeleteVolumeQosEvent() {
        super(null);
    }

    public APIDeleteVolumeQosEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

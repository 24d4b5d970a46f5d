/*
 * Holds the answer to a QoS change on a volume. RestResponse(allTo = "inventory") makes the
 * inventory field the whole REST body.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APISetVolumeQosEvent extends APIEvent {
    private VolumeInventory inventory;

    /**
     * The no-argument form passes a null API id.
     */
    public APISetVolumeQosEvent() {
        super(null);
    }

    public APISetVolumeQosEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

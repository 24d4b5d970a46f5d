/*
 * Holds the answer to a data volume resize. RestResponse(allTo = "inventory") makes the inventory
 * field the whole REST body.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIResizeDataVolumeEvent extends APIEvent {
    private VolumeInventory inventory;

    /**
     * The no-argument form passes a null API id; the other form takes the id of the API message.
     */
    public APIResizeDataVolumeEvent() {
        super(null);
    }

    public APIResizeDataVolumeEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

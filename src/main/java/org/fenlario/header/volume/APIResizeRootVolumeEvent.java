/*
 * Holds the answer to a root volume resize. RestResponse(allTo = "inventory") makes the inventory
 * field the whole REST body.
 */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIResizeRootVolumeEvent extends APIEvent {
    private VolumeInventory inventory;

    /**
     * The no-argument form passes a null API id.
     */
    public APIResizeRootVolumeEvent() {
        super(null);
    }

    public APIResizeRootVolumeEvent(String apiId) {
        super(apiId);
    }

    public VolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(VolumeInventory inventory) {
        this.inventory = inventory;
    }
}

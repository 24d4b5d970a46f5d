/*
 * Holds the answer to a block volume creation. RestResponse(allTo = "inventory") makes the
 * BlockVolumeInventory field the whole REST body.
 */
package org.fenlario.header.volume.block;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateBlockVolumeEvent extends APIEvent {
    private BlockVolumeInventory inventory;

    /**
     * The no-argument form passes a null API id; the other form takes the API message id.
     */
    public APICreateBlockVolumeEvent() {
        super(null);
    }

    public APICreateBlockVolumeEvent(String apiId) {
        super(apiId);
    }

    public BlockVolumeInventory getInventory() {
        return inventory;
    }

    public void setInventory(BlockVolumeInventory inventory) {
        this.inventory = inventory;
    }
}

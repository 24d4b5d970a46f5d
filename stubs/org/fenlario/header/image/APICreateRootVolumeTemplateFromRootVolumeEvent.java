// Stand-in for the host's event of APICreateRootVolumeTemplateFromRootVolumeMsg.
package org.fenlario.header.image;

import org.fenlario.header.message.APIEvent;

public class APICreateRootVolumeTemplateFromRootVolumeEvent extends APIEvent {
    private ImageInventory inventory;

    public APICreateRootVolumeTemplateFromRootVolumeEvent() {
    }

    public APICreateRootVolumeTemplateFromRootVolumeEvent(String apiId) {
        super(apiId);
    }

    public ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageInventory inventory) {
        this.inventory = inventory;
    }
}

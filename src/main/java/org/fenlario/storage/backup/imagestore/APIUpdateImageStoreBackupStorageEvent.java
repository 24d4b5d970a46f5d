/*
 * Event that ends an update of an image store backup storage, carrying the updated storage's
 * inventory as its whole REST response.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateImageStoreBackupStorageEvent extends APIEvent {
    /**
     * The storage as it stands after the update.
     */
    private ImageStoreBackupStorageInventory inventory;

    public APIUpdateImageStoreBackupStorageEvent() {
    }

    public APIUpdateImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public ImageStoreBackupStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageStoreBackupStorageInventory inventory) {
        this.inventory = inventory;
    }
}

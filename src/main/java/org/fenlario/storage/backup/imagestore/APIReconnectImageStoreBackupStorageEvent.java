/*
 * Event that ends a reconnect of an image store backup storage, carrying the storage's inventory
 * as its whole REST response.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIReconnectImageStoreBackupStorageEvent extends APIEvent {
    /**
     * The storage as it stands after the reconnect.
     */
    private ImageStoreBackupStorageInventory inventory;

    public APIReconnectImageStoreBackupStorageEvent() {
    }

    public APIReconnectImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public ImageStoreBackupStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(ImageStoreBackupStorageInventory inventory) {
        this.inventory = inventory;
    }
}

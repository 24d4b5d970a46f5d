/*
 * Event that ends an image recovery between image store backup storages, carrying the recovered
 * image's inventory as its whole REST response.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIRecoveryImageFromImageStoreBackupStorageEvent extends APIEvent {
    /**
     * Declared with the fully qualified ImageInventory type; null until set.
     */
    private org.fenlario.header.image.ImageInventory inventory;

    public APIRecoveryImageFromImageStoreBackupStorageEvent() {
    }

    public APIRecoveryImageFromImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public org.fenlario.header.image.ImageInventory getInventory() {
        return inventory;
    }

    public void setInventory(org.fenlario.header.image.ImageInventory inventory) {
        this.inventory = inventory;
    }
}

package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryImageStoreBackupStorageReply extends APIQueryReply {
    /**
     * The matching storages, as inventories; null when never set.
     */
    private List<ImageStoreBackupStorageInventory> inventories;

    public List<ImageStoreBackupStorageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ImageStoreBackupStorageInventory> inventories) {
        this.inventories = inventories;
    }
}

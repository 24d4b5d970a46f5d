// Stand-in for the host's event of the API messages that add a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAddBackupStorageEvent extends APIEvent {
    private BackupStorageInventory inventory;

    public APIAddBackupStorageEvent() {
    }

    public APIAddBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public BackupStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(BackupStorageInventory inventory) {
        this.inventory = inventory;
    }
}

// Stand-in for the host's message that deletes a primary storage.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.DeletionMessage;

public class PrimaryStorageDeletionMsg extends DeletionMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}

// Stand-in for the host's reply AllocatePrimaryStorageReply.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AllocatePrimaryStorageReply extends MessageReply {
    private String primaryStorageUuid;
    private long size;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private PrimaryStorageInventory primaryStorageInventory;

    public PrimaryStorageInventory getPrimaryStorageInventory() {
        return primaryStorageInventory;
    }

    public void setPrimaryStorageInventory(PrimaryStorageInventory primaryStorageInventory) {
        this.primaryStorageInventory = primaryStorageInventory;
    }
}

// Stand-in for the host's message that recalculates a primary storage's capacity.
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncPrimaryStorageCapacityMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    @Override
    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}

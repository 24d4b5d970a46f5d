// Stand-in for the host's message sent to one primary storage (ReconnectPrimaryStorageMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class ReconnectPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}

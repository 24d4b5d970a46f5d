// Stand-in for the host's message sent to a primary storage when a host of it connects.
package org.fenlario.storage.primary.local;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

public class InitPrimaryStorageOnHostConnectedMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

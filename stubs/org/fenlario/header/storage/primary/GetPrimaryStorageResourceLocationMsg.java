// Stand-in for the host's message sent to one primary storage (GetPrimaryStorageResourceLocationMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class GetPrimaryStorageResourceLocationMsg extends NeedReplyMessage implements PrimaryStorageMessage {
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

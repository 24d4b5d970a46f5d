// Stand-in for the host's reply of AllocatePrimaryStorageSpaceMsg.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AllocatePrimaryStorageSpaceReply extends MessageReply {
    private String allocatedInstallUrl;
    private long size;

    public String getAllocatedInstallUrl() {
        return allocatedInstallUrl;
    }

    public void setAllocatedInstallUrl(String allocatedInstallUrl) {
        this.allocatedInstallUrl = allocatedInstallUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

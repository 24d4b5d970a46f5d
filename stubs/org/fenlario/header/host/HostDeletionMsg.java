// Stand-in for the host's message deleting a host.

package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class HostDeletionMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private boolean forceDelete;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}

// Stand-in for the host's message that asks a host to report its capacity.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class CheckHostCapacityMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

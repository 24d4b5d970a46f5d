package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent to start watching the host's physical NICs.
 */
public class SetHostPhysicalNicMonitorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent for its NUMA nodes.
 */
public class GetHostNumaTopologyMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

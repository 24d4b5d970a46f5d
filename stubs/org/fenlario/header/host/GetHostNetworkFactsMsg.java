// Stand-in for the host's message that asks a host for its network facts.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class GetHostNetworkFactsMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

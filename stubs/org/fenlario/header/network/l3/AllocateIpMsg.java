// Stand-in for the host's message that takes an IP address from an L3 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocateIpMsg extends NeedReplyMessage {
    private String l3NetworkUuid;
    private String requiredIp;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getRequiredIp() {
        return requiredIp;
    }

    public void setRequiredIp(String requiredIp) {
        this.requiredIp = requiredIp;
    }
}

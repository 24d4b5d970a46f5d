package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent which of its interfaces hold the given IP addresses.
 */
public class GetHostNetworkInterfaceByIpMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private List<String> ipAddresses;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getIpAddresses() {
        return ipAddresses;
    }

    public void setIpAddresses(List<String> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }
}

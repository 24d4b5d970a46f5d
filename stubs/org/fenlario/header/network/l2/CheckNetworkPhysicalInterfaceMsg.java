// Stand-in for the host's message that asks a host whether it has a physical interface.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.NeedReplyMessage;

public class CheckNetworkPhysicalInterfaceMsg extends NeedReplyMessage implements org.fenlario.header.host.HostMessage {
    private String hostUuid;
    private String physicalInterface;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPhysicalInterface() {
        return physicalInterface;
    }

    public void setPhysicalInterface(String physicalInterface) {
        this.physicalInterface = physicalInterface;
    }
}

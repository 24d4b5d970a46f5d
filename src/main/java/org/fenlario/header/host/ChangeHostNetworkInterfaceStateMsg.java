package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Tells that an interface of a host went up or down ("up"/"down"), so that its record and the
 * status of its bonding follow.
 */
public class ChangeHostNetworkInterfaceStateMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String interfaceName;
    private String interfaceStatus;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceStatus() {
        return interfaceStatus;
    }

    public void setInterfaceStatus(String interfaceStatus) {
        this.interfaceStatus = interfaceStatus;
    }
}

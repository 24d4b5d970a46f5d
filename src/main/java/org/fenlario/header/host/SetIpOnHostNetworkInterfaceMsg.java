/*
 * Message carrying the target host's uuid for HostMessage, the physical interface's uuid and the
 * address to give it.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the IP address of a physical interface on its host, then in the records.
 */
public class SetIpOnHostNetworkInterfaceMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    /**
     * Names the interface by its uuid in the records, not by its device name on the host.
     */
    private String interfaceUuid;
    /**
     * Address and netmask are plain strings; this class checks neither their form nor that they
     * belong together.
     */
    private String ipAddress;
    private String netmask;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getInterfaceUuid() {
        return interfaceUuid;
    }

    public void setInterfaceUuid(String interfaceUuid) {
        this.interfaceUuid = interfaceUuid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }
}

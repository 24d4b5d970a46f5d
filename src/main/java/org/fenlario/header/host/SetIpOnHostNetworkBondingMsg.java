/*
 * Message carrying the target host's uuid for HostMessage, the bonding's uuid and the address to
 * give it.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the IP address of a bonding on its host, then in the records.
 */
public class SetIpOnHostNetworkBondingMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String bondingUuid;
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

    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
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

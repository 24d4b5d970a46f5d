/*
 * Internal request that needs a reply, carrying the name and DHCP settings a new PXE server is
 * created with. Its fields match the entity's columns except uuid and status, which the receiver
 * has to fill in.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deploys, configures and starts the PXE server of this management node: DHCP on dhcpInterface
 * for the addresses dhcpRangeBegin to dhcpRangeEnd.
 */
public class CreateBaremetalPxeServerMsg extends NeedReplyMessage {
    /**
     * Name for the new server, matching the entity's name column.
     */
    private String name;
    private String dhcpInterface;
    private String dhcpRangeBegin;
    private String dhcpRangeEnd;
    /**
     * Netmask of the DHCP range; like the range bounds, it is plain text and is not checked here.
     */
    private String dhcpRangeNetmask;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDhcpInterface() {
        return dhcpInterface;
    }

    public void setDhcpInterface(String dhcpInterface) {
        this.dhcpInterface = dhcpInterface;
    }

    public String getDhcpRangeBegin() {
        return dhcpRangeBegin;
    }

    public void setDhcpRangeBegin(String dhcpRangeBegin) {
        this.dhcpRangeBegin = dhcpRangeBegin;
    }

    public String getDhcpRangeEnd() {
        return dhcpRangeEnd;
    }

    public void setDhcpRangeEnd(String dhcpRangeEnd) {
        this.dhcpRangeEnd = dhcpRangeEnd;
    }

    public String getDhcpRangeNetmask() {
        return dhcpRangeNetmask;
    }

    public void setDhcpRangeNetmask(String dhcpRangeNetmask) {
        this.dhcpRangeNetmask = dhcpRangeNetmask;
    }
}

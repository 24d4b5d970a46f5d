/*
 * Message carrying the target host's uuid for HostMessage, the VM's uuid and the NIC's internal
 * name, with one bandwidth limit for each direction.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the host of a running VM to limit the bandwidth of one of its NICs; a null direction is
 * left as it is.
 */
public class SetNicQosOnKVMHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmUuid;
    /**
     * Identifies the NIC on the host by its internal name rather than by a uuid.
     */
    private String internalName;
    /**
     * Boxed so each direction can be null on its own; no unit is fixed here, so sender and
     * receiving agent must agree on one.
     */
    private Long inboundBandwidth;
    private Long outboundBandwidth;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(Long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(Long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }
}

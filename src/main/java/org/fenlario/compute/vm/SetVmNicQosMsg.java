/*
 * Plain data holder: vmInstanceUuid satisfies VmInstanceMessage, uuid names the target resource,
 * and either bandwidth limit can be left unset.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;

/**
 * Asks a VM to set the bandwidth limits of one of its NICs.
 */
public class SetVmNicQosMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String uuid;
    /**
     * Boxed Long, so a limit that is never set stays null rather than 0.
     */
    private Long outboundBandwidth;
    private Long inboundBandwidth;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(Long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(Long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }
}

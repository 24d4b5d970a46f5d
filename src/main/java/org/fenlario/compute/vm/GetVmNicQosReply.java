/*
 * Answer to GetVmNicQosMsg with the NIC's outbound and inbound limits; the handler sets both to -1
 * before the lookup fills them in.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.message.MessageReply;

/**
 * The bandwidth limits of a NIC, -1 where none is set.
 */
public class GetVmNicQosReply extends MessageReply {
    /**
     * Boxed Long; -1 stands for no limit, so callers should not read 0 as "unset".
     */
    private Long outboundBandwidth;
    private Long inboundBandwidth;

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

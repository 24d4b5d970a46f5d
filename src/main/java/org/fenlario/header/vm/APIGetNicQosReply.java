/*
 * Reply carrying one bandwidth value per direction.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The bandwidth limits of a NIC, -1 where none is set.
 */
@RestResponse(fieldsTo = {"all"})
public class APIGetNicQosReply extends APIReply {
    // Primitive long, so a field that is never set reads as 0, not -1. The -1 for no limit only
    // appears if whoever fills the reply sets it.
    private long outboundBandwidth;
    private long inboundBandwidth;

    public long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }

    public long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }
}

/*
 * Reply with inbound and outbound limits as boxed Longs, so either may be null when the reply
 * leaves it unset.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetNicQosOnKVMHostReply extends MessageReply {
    private Long inbound;
    private Long outbound;

    public Long getInbound() {
        return inbound;
    }

    public void setInbound(Long inbound) {
        this.inbound = inbound;
    }

    public Long getOutbound() {
        return outbound;
    }

    public void setOutbound(Long outbound) {
        this.outbound = outbound;
    }
}

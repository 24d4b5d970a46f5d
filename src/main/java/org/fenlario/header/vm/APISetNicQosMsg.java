/*
 * PUT action request under the parameter name "setNicQos", keyed by the {uuid} NIC path segment.
 * It may set the outbound limit, the inbound limit or both, and is answered by APISetNicQosEvent.
 * Because both limits are optional Long wrappers, a caller that sends neither passes field
 * validation with two nulls.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets the bandwidth limits of a VM NIC.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/nics/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "setNicQos",
        responseClass = APISetNicQosEvent.class
)
public class APISetNicQosMsg extends APIMessage {
    /**
     * VmNicVO reference, checked against the account and marked as the operation target.
     */
    @APIParam(resourceType = VmNicVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Optional, so it stays null when omitted. When given, it must lie in the range 8192 to
     * Long.MAX_VALUE, so 8192 is the lowest accepted value and 4096 is out of range. The same
     * range applies to inboundBandwidth.
     */
    @APIParam(required = false, numberRange = {8192L, Long.MAX_VALUE})
    private Long outboundBandwidth;
    @APIParam(required = false, numberRange = {8192L, Long.MAX_VALUE})
    private Long inboundBandwidth;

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

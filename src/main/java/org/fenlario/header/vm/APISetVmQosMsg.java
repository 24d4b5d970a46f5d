/*
 * PUT request under the parameter name "setVmQos" that is not flagged as an action, answered by
 * APISetVmQosEvent. It targets a VM, not a NIC. An optional L3 network uuid and optional limits
 * for each direction go with it.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets the bandwidth limits of the NIC of a VM on one L3 network.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/vm-qos",
        method = HttpMethod.PUT,
        parameterName = "setVmQos",
        responseClass = APISetVmQosEvent.class
)
public class APISetVmQosMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * Optional and given no resourceType, so it stays null when omitted and is not checked as a
     * reference here.
     */
    @APIParam(required = false)
    private String l3NetworkUuid;
    /**
     * Optional Long, null when omitted. Unlike APISetNicQosMsg, no numberRange is declared on this
     * or inboundBandwidth, so no 8192 floor applies at this layer.
     */
    @APIParam(required = false)
    private Long outboundBandwidth;
    @APIParam(required = false)
    private Long inboundBandwidth;

    /**
     * Acts as the VmInstanceMessage accessor through its matching name.
     */
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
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

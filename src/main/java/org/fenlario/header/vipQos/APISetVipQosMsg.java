/*
 * Takes a VIP's bandwidth setting as a PUT on /vips/{vipUuid}/vip-qos, with the body under
 * "params", and exposes vipUuid as its VipMessage target. Only vipUuid lacks required = false, so
 * port and both bandwidths may be left null.
 */
package org.fenlario.header.vipQos;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.vip.APISetVipQosEvent;
import org.fenlario.network.service.vip.VipMessage;
import org.fenlario.network.service.vip.VipVO;

/**
 * Sets the bandwidth of a VIP port; a missing port stands for port 0, the whole VIP. -1 means no
 * limit in that direction.
 */
@Action(category = "vip")
@RestRequest(
        path = "/vips/{vipUuid}/vip-qos",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APISetVipQosEvent.class
)
public class APISetVipQosMsg extends APIMessage implements VipMessage {
    @APIParam(resourceType = VipVO.class, checkAccount = true)
    private String vipUuid;
    /**
     * numberRange holds a given port to 0 through 65535.
     */
    @APIParam(required = false, numberRange = {0, 65535})
    private Integer port;
    /**
     * No numberRange is set here or on outboundBandwidth, so the annotation puts no bound on
     * either bandwidth, -1 included.
     */
    @APIParam(required = false)
    private Long inboundBandwidth;
    @APIParam(required = false)
    private Long outboundBandwidth;

    @Override
    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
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

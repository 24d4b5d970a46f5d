/*
 * Carries the request to create a shared QoS for one L3 network of a VPC, sent as a POST to
 * /vips/sharedqos with the body under "params". Only name, l3NetworkUuid and vpcUuid lack required
 * = false, so description and bandwidth may be left out.
 */
package org.fenlario.header.vipQos;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * The bandwidth is checked by the interceptor, which also requires the L3 network to be attached
 * to the VPC router.
 */
@RestRequest(
        path = "/vips/sharedqos",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateVpcSharedQosEvent.class
)
public class APICreateVpcSharedQosMsg extends APICreateMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    @APIParam
    private String l3NetworkUuid;
    @APIParam
    private String vpcUuid;
    /**
     * Bounds run from 131072 to 32212254720 (30 × 1024³). The int product 1024 * 1024 is 1048576,
     * and the 30L turns the rest into long arithmetic, so the upper bound never overflows int.
     */
    @APIParam(required = false, numberRange = {131072L, 1024 * 1024 * 30L * 1024L})
    private Long bandwidth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public Long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Long bandwidth) {
        this.bandwidth = bandwidth;
    }
}

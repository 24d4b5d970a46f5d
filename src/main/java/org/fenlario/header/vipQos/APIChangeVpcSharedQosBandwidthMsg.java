/*
 * POST request that sets a new bandwidth on one shared QoS, named by the path variable, and is
 * answered with APIChangeVpcSharedQosBandwidthEvent.
 */
package org.fenlario.header.vipQos;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vips/sharedqos/{sharedQosUuid}/bandwidth/actions",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APIChangeVpcSharedQosBandwidthEvent.class
)
public class APIChangeVpcSharedQosBandwidthMsg extends APIMessage {
    @APIParam(resourceType = VpcSharedQosVO.class, required = true)
    private String sharedQosUuid;
    /**
     * The accepted range is 131072 to 32212254720, that is 1024*1024*30*1024. The long literals
     * make the product long arithmetic, so it does not overflow int.
     */
    @APIParam(required = true, numberRange = {131072L, 1024 * 1024 * 30L * 1024L})
    private Long bandwidth;

    public String getSharedQosUuid() {
        return sharedQosUuid;
    }

    public void setSharedQosUuid(String sharedQosUuid) {
        this.sharedQosUuid = sharedQosUuid;
    }

    public Long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public static APIChangeVpcSharedQosBandwidthMsg __example__() {
        APIChangeVpcSharedQosBandwidthMsg msg = new APIChangeVpcSharedQosBandwidthMsg();
        msg.setSharedQosUuid(uuid());
        // The sample value 1024*1024*2 = 2097152 falls inside the accepted range.
        msg.setBandwidth(new Long(1024 * 1024 * 2L));
        return msg;
    }
}

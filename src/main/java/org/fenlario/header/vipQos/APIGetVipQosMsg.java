/*
 * Fetches the QoS settings of one VIP as a synchronous GET on /vips/{uuid}/vip-qos, filed under
 * the vip "read" action.
 */
package org.fenlario.header.vipQos;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.vip.VipMessage;
import org.fenlario.network.service.vip.VipVO;

/**
 * Reads the QoS settings stored for every port of a VIP.
 */
@Action(category = "vip", names = {"read"})
@RestRequest(
        path = "/vips/{uuid}/vip-qos",
        method = HttpMethod.GET,
        responseClass = APIGetVipQosReply.class
)
public class APIGetVipQosMsg extends APISyncCallMessage implements VipMessage {
    @APIParam(resourceType = VipVO.class, checkAccount = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // Returns the same uuid field, so as a VipMessage it names the VIP given in the path.
    @Override
    public String getVipUuid() {
        return uuid;
    }
}

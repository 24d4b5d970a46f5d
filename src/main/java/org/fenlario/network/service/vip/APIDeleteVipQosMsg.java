/*
 * Describes a REST DELETE request that removes QoS from a VIP for inbound traffic, outbound
 * traffic or both. Before it runs, VipQosApiInterceptor checks that the chosen direction already
 * has a bandwidth tag on the VIP. Once the resulting event arrives, a notification is sent naming
 * the VIP.
 */
package org.fenlario.network.service.vip;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.notification.ApiNotification;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vip")
@RestRequest(
        path = "/vips/{uuid}/vip-qos",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVipQosEvent.class
)
public class APIDeleteVipQosMsg extends APIMessage implements VipMessage {
    @APIParam(resourceType = VipVO.class, checkAccount = true)
    private String uuid;
    /**
     * Only "in", "out" or "all" are accepted; "all" makes the interceptor require both the inbound
     * and the outbound tag.
     */
    @APIParam(validValues = {"in", "out", "all"})
    private String direction;
    /**
     * Optional; when present it must lie between 0 and 65535.
     */
    @APIParam(required = false, numberRange = {0, 65535})
    private Integer port;

    /**
     * Returns the same uuid as getUuid, so the request field is the VIP identifier that VipMessage
     * routing uses.
     */
    @Override
    public String getVipUuid(){
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDirection(){
        return direction;
    }

    public void setDirection(String direction){
        this.direction = direction;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * The sample clears both directions and leaves port null.
     */
    public static APIDeleteVipQosMsg __example__() {
        APIDeleteVipQosMsg msg = new APIDeleteVipQosMsg();
        msg.setUuid(uuid());
        msg.setDirection("all");
        return msg;
    }

    public ApiNotification __notification__() {
        // Holds the outer message, because inside the anonymous ApiNotification `this` would refer
        // to the notification itself.
        APIMessage that = this;

        return new ApiNotification() {
            @Override
            public void after(APIEvent evt) {
                // Records the VIP uuid under the VipVO simple class name, along with this request
                // and the resulting event.
                ntfy("delete vip qos")
                        .resource(uuid, VipVO.class.getSimpleName())
                        .messageAndEvent(that, evt)
                        .done();
            }
        };
    }
}

/*
 * DELETE request that detaches VIPs from the shared QoS named by the path variable and is answered
 * with APIDetachVipFromVpcSharedQosEvent. It shares its path with the attach request but has no
 * params wrapper.
 */
package org.fenlario.header.vipQos;

import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.vip.VipVO;

@RestRequest(
        path = "/vips/sharedqos/{sharedQosUuid}/vips",
        method = HttpMethod.DELETE,
        responseClass = APIDetachVipFromVpcSharedQosEvent.class
)
public class APIDetachVipFromVpcSharedQosMsg extends APIMessage {
    /**
     * Matches the {sharedQosUuid} path variable and is checked against VpcSharedQosVO.
     */
    @APIParam(resourceType = VpcSharedQosVO.class)
    private String sharedQosUuid;
    /**
     * Deprecated counterpart of vipUuids with the same checks: it is optional, but if given it
     * must be non-empty, name VipVO records and pass the account check.
     */
    @Deprecated
    @APIParam(required = false, resourceType = VipVO.class, nonempty = true, checkAccount = true)
    private List<String> vipLists;
    /**
     * Optional, but if given it must be non-empty, with each UUID a VipVO record owned by the
     * caller's account.
     */
    @APIParam(required = false, resourceType = VipVO.class, nonempty = true, checkAccount = true)
    private List<String> vipUuids;

    public String getSharedQosUuid() {
        return sharedQosUuid;
    }

    public void setSharedQosUuid(String sharedQosUuid) {
        this.sharedQosUuid = sharedQosUuid;
    }

    public List<String> getVipLists() {
        return vipLists;
    }

    public void setVipLists(List<String> vipLists) {
        this.vipLists = vipLists;
    }

    public List<String> getVipUuids() {
        return vipUuids;
    }

    public void setVipUuids(List<String> vipUuids) {
        this.vipUuids = vipUuids;
    }

    /**
     * The sample fills the deprecated vipLists, not vipUuids.
     */
    public static APIDetachVipFromVpcSharedQosMsg __example__() {
        APIDetachVipFromVpcSharedQosMsg msg = new APIDetachVipFromVpcSharedQosMsg();
        msg.setSharedQosUuid(uuid());
        msg.setVipLists(InvokerHelper.asList(uuid()));
        return msg;
    }
}

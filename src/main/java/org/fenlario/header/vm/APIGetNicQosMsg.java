/*
 * GET request for one NIC, answered by APIGetNicQosReply with both directions at once. For that
 * reason it takes no direction field, unlike the DELETE on the same path.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the bandwidth limits of a VM NIC from its host.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/nics/{uuid}/nic-qos",
        method = HttpMethod.GET,
        responseClass = APIGetNicQosReply.class
)
public class APIGetNicQosMsg extends APIMessage {
    /**
     * VmNicVO reference, checked against the account and marked as the operation target.
     */
    @APIParam(resourceType = VmNicVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

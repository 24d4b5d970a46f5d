/*
 * Request naming one NIC and one traffic direction, answered by APIDeleteNicQosEvent. The {uuid}
 * path placeholder has the same name as the uuid field. The NIC QoS GET uses the same path, so the
 * HTTP method alone tells the two requests apart.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Removes a bandwidth limit of a VM NIC.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/nics/{uuid}/nic-qos",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteNicQosEvent.class
)
public class APIDeleteNicQosMsg extends APIMessage {
    /**
     * Declared as a VmNicVO reference with account checking and marked as the operation target, so
     * it names a NIC, not a VM.
     */
    @APIParam(resourceType = VmNicVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Accepts only "in" or "out", which picks the single direction whose limit is dropped.
     */
    @APIParam(validValues = {"in", "out"})
    private String direction;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}

/*
 * API action sent as PUT under the key syncQos to the target VM's actions path. It names a source
 * VM and a target VM, is answered by APISyncQosEvent, and is routed to the target.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Copies the volume and NIC QoS of one VM to another.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{targetVmUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "syncQos",
        responseClass = APISyncQosEvent.class
)
public class APISyncQosMsg extends APIMessage implements VmInstanceMessage {
    /**
     * The source VM, checked against the account.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true)
    private String originVmUuid;
    /**
     * Matches {targetVmUuid} in the path and is checked against the account.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true)
    private String targetVmUuid;
    /**
     * Optional, so it stays null when not sent; this class gives it no meaning.
     */
    @APIParam(required = false)
    private String cloneFrom;

    public String getOriginVmUuid() {
        return originVmUuid;
    }

    public void setOriginVmUuid(String originVmUuid) {
        this.originVmUuid = originVmUuid;
    }

    public String getTargetVmUuid() {
        return targetVmUuid;
    }

    public void setTargetVmUuid(String targetVmUuid) {
        this.targetVmUuid = targetVmUuid;
    }

    public String getCloneFrom() {
        return cloneFrom;
    }

    public void setCloneFrom(String cloneFrom) {
        this.cloneFrom = cloneFrom;
    }

    /**
     * Returns the target, so routing follows the path VM rather than the source.
     */
    @Override
    public String getVmInstanceUuid() {
        return targetVmUuid;
    }
}

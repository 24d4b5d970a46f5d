/*
 * API action sent as PUT under the key syncVmClock to one VM's actions path. It is answered by
 * APISyncVmClockEvent, which carries that VM's inventory.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Syncs the guest clock of a running VM with its host through the guest agent.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "syncVmClock",
        responseClass = APISyncVmClockEvent.class
)
public class APISyncVmClockMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Matches {vmInstanceUuid} in the path, and through its getter it is the VmInstanceMessage
     * routing key. Declared as a checked VM resource and the operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

}

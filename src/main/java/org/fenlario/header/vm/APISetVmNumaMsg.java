/*
 * PUT action request under the parameter name "setVmNuma", answered by APISetVmNumaEvent. It
 * shares the actions path with the clean-traffic and emulator pinning requests. APIGetVmNumaMsg
 * reads back the flag this sets.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Turns the NUMA setting of a VM on or off.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "setVmNuma",
        responseClass = APISetVmNumaEvent.class
)
public class APISetVmNumaMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Primitive boolean, so it cannot be null. When not bound, it reads false.
     */
    @APIParam
    private boolean enable;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns uuid, so the VM is also reachable through VmInstanceMessage.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

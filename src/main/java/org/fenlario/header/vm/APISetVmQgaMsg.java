/*
 * PUT action request under the parameter name "setVmQga", answered by APISetVmQgaEvent. Unlike the
 * other action requests here, its path placeholder is {vmInstanceUuid}, matching its field name.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Turns the guest agent of a VM on or off.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "setVmQga",
        responseClass = APISetVmQgaEvent.class
)
public class APISetVmQgaMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * required=false on a primitive boolean means an omitted value reads false. A request without
     * enable therefore carries false rather than no value.
     */
    @APIParam(required = false)
    private boolean enable;

    /**
     * Fulfils VmInstanceMessage by its matching name.
     */
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}

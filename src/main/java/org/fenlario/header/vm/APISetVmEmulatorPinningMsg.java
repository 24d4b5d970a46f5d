/*
 * PUT action request under the parameter name "setVmEmulatorPinning", answered by
 * APISetVmEmulatorPinningEvent. It shares "/vm-instances/{uuid}/actions" with the clean-traffic
 * and NUMA requests, and the parameter name is what selects this one. The pinning travels as one
 * string.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Pins the emulator threads of a VM to host CPUs.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "setVmEmulatorPinning",
        responseClass = APISetVmEmulatorPinningEvent.class
)
public class APISetVmEmulatorPinningMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Required string. Its content is not validated here beyond being required, so the format is
     * left to whatever handles the request.
     */
    @APIParam
    private String emulatorPinning;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmulatorPinning() {
        return emulatorPinning;
    }

    public void setEmulatorPinning(String emulatorPinning) {
        this.emulatorPinning = emulatorPinning;
    }

    /**
     * Returns uuid, giving VmInstanceMessage the target VM.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

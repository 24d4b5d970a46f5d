/*
 * GET request for one VM's emulator pinning, answered by APIGetVmEmulatorPinningReply. The path
 * uses {uuid} rather than {vmInstanceUuid}.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the host CPUs that the emulator threads of a VM are pinned to.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/emulator-pinning",
        method = HttpMethod.GET,
        responseClass = APIGetVmEmulatorPinningReply.class
)
public class APIGetVmEmulatorPinningMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the same uuid field, so code that reads VmInstanceMessage sees this VM without a
     * second field.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

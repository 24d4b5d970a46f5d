/*
 * GET request for one VM's NUMA flag, answered by APIGetVmNumaReply. It uses a uuid field that
 * also serves as the VmInstanceMessage key.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the NUMA setting of a VM.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/numa",
        method = HttpMethod.GET,
        responseClass = APIGetVmNumaReply.class
)
public class APIGetVmNumaMsg extends APIMessage implements VmInstanceMessage {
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
     * Returns uuid, so this VM is also reachable through the VmInstanceMessage interface.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

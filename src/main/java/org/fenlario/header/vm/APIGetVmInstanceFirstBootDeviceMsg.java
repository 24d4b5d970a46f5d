/*
 * GET request for one VM's first boot device, answered by APIGetVmInstanceFirstBootDeviceReply. It
 * keys on a uuid field.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the device a running VM boots from first.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/first-boot-device",
        method = HttpMethod.GET,
        responseClass = APIGetVmInstanceFirstBootDeviceReply.class
)
public class APIGetVmInstanceFirstBootDeviceMsg extends APIMessage implements VmInstanceMessage {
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
     * Exposes uuid as the VM uuid that VmInstanceMessage needs, so no separate field is kept.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

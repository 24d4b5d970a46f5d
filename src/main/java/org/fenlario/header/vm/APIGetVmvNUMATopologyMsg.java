/*
 * GET request for one VM's virtual NUMA topology, answered by APIGetVmvNUMATopologyReply. Its uuid
 * field doubles as the VmInstanceMessage key.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the virtual NUMA topology of a running VM from its host.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/vnuma-topology",
        method = HttpMethod.GET,
        responseClass = APIGetVmvNUMATopologyReply.class
)
public class APIGetVmvNUMATopologyMsg extends APIMessage implements VmInstanceMessage {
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
     * Returns uuid, the same value the path carries.
     */
    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}

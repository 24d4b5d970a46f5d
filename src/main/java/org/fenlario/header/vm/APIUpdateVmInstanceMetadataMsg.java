/*
 * API action sent as PUT under the key updateVmInstanceMetadata, with the VM uuid as its only
 * input, and answered by APIUpdateVmInstanceMetadataEvent.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Writes the VM metadata file again from the current records.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{uuid}/metadata/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "updateVmInstanceMetadata",
        responseClass = APIUpdateVmInstanceMetadataEvent.class
)
public class APIUpdateVmInstanceMetadataMsg extends APIMessage {
    /**
     * Matches {uuid} in the path. The class does not implement VmInstanceMessage, so it has no VM
     * routing method of its own.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

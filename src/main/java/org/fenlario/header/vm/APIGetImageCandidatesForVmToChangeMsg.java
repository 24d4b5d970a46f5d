/*
 * GET request holding only the VM uuid. It is answered by APIGetImageCandidatesForVmToChangeReply,
 * whose inventories list carries the candidate images.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Lists the images that a VM may change its root volume to.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/image-candidates",
        method = HttpMethod.GET,
        responseClass = APIGetImageCandidatesForVmToChangeReply.class
)
public class APIGetImageCandidatesForVmToChangeMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Account-checked VmInstanceVO reference and operation target. Its name matches the
     * {vmInstanceUuid} placeholder in the path.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    /**
     * Fulfils VmInstanceMessage by name.
     */
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

}

/*
 * DELETE request on the {vmInstanceUuid}/xml path, answered by APIDeleteVmUserDefinedXmlEvent.
 * APIGetVmXmlMsg shares this path with GET, so the method alone decides whether the XML is read or
 * dropped.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Removes the user-defined libvirt XML of a VM.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/xml",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVmUserDefinedXmlEvent.class
)
public class APIDeleteVmUserDefinedXmlMsg extends APIMessage implements VmInstanceMessage {
    /**
     * A VmInstanceVO reference, checked against the account and marked as the operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    /**
     * This getter also serves as the VmInstanceMessage accessor through its matching name.
     */
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

}

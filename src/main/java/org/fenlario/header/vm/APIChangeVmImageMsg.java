/*
 * Request message for the changeVmImage action, sent as an HTTP PUT to the VM's actions path and
 * answered by an APIChangeVmImageEvent. It holds three uuid strings, each set and read through
 * plain accessors, and meets VmInstanceMessage through getVmInstanceUuid.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Replaces the root volume of a stopped VM with a new one made from an image.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "changeVmImage",
        responseClass = APIChangeVmImageEvent.class
)
public class APIChangeVmImageMsg extends APIMessage implements VmInstanceMessage {
    /**
     * The operation target, declared against VmInstanceVO with an account check.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * Must name an ImageVO, also checked against the account.
     */
    @APIParam(resourceType = ImageVO.class, checkAccount = true)
    private String imageUuid;
    /**
     * Optional; unlike the other two fields it declares no resource type, and may stay null.
     */
    @APIParam(required = false)
    private String resourceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

}

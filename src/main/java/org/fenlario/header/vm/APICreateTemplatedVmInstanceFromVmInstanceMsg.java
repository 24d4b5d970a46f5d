/*
 * Request that a POST to the VM's templated-vm-instances path carries, answered by
 * APICreateTemplatedVmInstanceFromVmInstanceEvent. It holds the source VM uuid plus a required
 * name and optional description for the result, each with plain accessors, and meets
 * VmInstanceMessage through getVmInstanceUuid.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Makes a templated VM: a stopped clone of the VM, named name, from which new VMs are created.
 */
@Action(category = "vmInstance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/templated-vm-instances",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateTemplatedVmInstanceFromVmInstanceEvent.class
)
public class APICreateTemplatedVmInstanceFromVmInstanceMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Source VM, checked against the account as the operation target.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * Not marked optional; at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, up to 2048 characters; may stay null.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

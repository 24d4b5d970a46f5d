/*
 * Request for the changeVmPassword action, a PUT to the VM's actions path whose reply is
 * APIChangeVmPasswordEvent. It carries the target VM uuid, the guest account name and the new
 * password, each read and written by plain accessors, and meets VmInstanceMessage through
 * getVmInstanceUuid.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Changes the password of a guest account of a running VM.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "changeVmPassword",
        responseClass = APIChangeVmPasswordEvent.class
)
public class APIChangeVmPasswordMsg extends APIMessage implements VmInstanceMessage {
    /**
     * The operation target, declared against VmInstanceVO with an account check.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * Guest account name, at most 256 characters by its annotation.
     */
    @APIParam(maxLength = 256)
    private String account;
    /**
     * Also capped at 256 characters, and flagged password = true in its annotation.
     */
    @APIParam(maxLength = 256, password = true)
    private String password;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}

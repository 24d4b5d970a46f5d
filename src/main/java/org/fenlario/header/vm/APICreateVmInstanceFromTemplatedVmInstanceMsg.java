/*
 * Request for creating VMs from a templated VM, a POST to the templatedVmInstance path answered by
 * APICreateVmInstanceFromTemplatedVmInstanceEvent. Client fields are the templated VM uuid, a
 * name, and an optional amount, host, strategy and platform. templatedVmInstance carries APINoSee
 * and no APIParam, and is set only through its setter. The class does not implement
 * VmInstanceMessage, although its path names a VM uuid.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Creates VMs from a templated VM: each is cloned from the templated VM and started by the strategy.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/templatedVmInstance/{templatedVmInstanceUuid}",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateVmInstanceFromTemplatedVmInstanceEvent.class
)
public class APICreateVmInstanceFromTemplatedVmInstanceMsg extends APIMessage {
    /**
     * Must name a VmInstanceVO; it is the operation target, and its name matches the path
     * placeholder.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String templatedVmInstanceUuid;
    /**
     * Not marked optional; at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Boxed so absence shows as null; when given, numberRange holds it to 1 through 1024.
     */
    @APIParam(required = false, numberRange = {1, 1024})
    private Integer amount;
    /**
     * Unlike in APICloneVmInstanceMsg, no resourceType is declared for the host.
     */
    @APIParam(required = false)
    private String hostUuid;
    /**
     * No default here, so it stays null when omitted, unlike the clone request's InstantStart.
     */
    @APIParam(required = false, validValues = {"InstantStart", "JustCreate", "CreateStopped"})
    private String strategy;
    /**
     * Free-form optional string with no validValues.
     */
    @APIParam(required = false)
    private String platform;
    /**
     * Holds a whole VO rather than a uuid.
     */
    @APINoSee
    private VmInstanceVO templatedVmInstance;

    public String getTemplatedVmInstanceUuid() {
        return templatedVmInstanceUuid;
    }

    public void setTemplatedVmInstanceUuid(String templatedVmInstanceUuid) {
        this.templatedVmInstanceUuid = templatedVmInstanceUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 0 when not given; one VM is created then.
     */
    public int getAmount() {
        // The null check avoids the NullPointerException that unboxing a null Integer would throw;
        // a set value such as 5 comes back as 5.
        return amount == null ? 0 : amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public VmInstanceVO getTemplatedVmInstance() {
        return templatedVmInstance;
    }

    public void setTemplatedVmInstance(VmInstanceVO templatedVmInstance) {
        this.templatedVmInstance = templatedVmInstance;
    }
}

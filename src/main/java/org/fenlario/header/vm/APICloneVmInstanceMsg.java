/*
 * Request for cloning a VM, a PUT to the VM's clone path with parameterName params and reply
 * APICloneVmInstanceEvent. It carries the source VM uuid, the clone names, a strategy string and
 * an optional host, each with plain accessors, and meets VmInstanceMessage through
 * getVmInstanceUuid.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Clones a VM once per name given. strategy is a VmCreationStrategy: InstantStart (default) starts
 * the clones, CreateStopped leaves them stopped, JustCreate only makes the records.
 */
@Action(category = "vmInstance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/clone",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APICloneVmInstanceEvent.class
)
public class APICloneVmInstanceMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Source VM, the operation target, checked against the account.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * nonempty = true: at least one name is needed, and the Javadoc ties the clone count to this
     * list.
     */
    @APIParam(nonempty = true)
    private List<String> names;
    /**
     * Starts as InstantStart when the client omits it, though a setter call with null leaves null;
     * validValues limits it to the three strategy names.
     */
    @APIParam(required = false, validValues = {"InstantStart", "JustCreate", "CreateStopped"})
    private String strategy = "InstantStart";
    /**
     * Optional; when given it must name a HostVO.
     */
    @APIParam(resourceType = HostVO.class, required = false)
    private String hostUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    /**
     * Returns the field as stored, so InstantStart unless replaced.
     */
    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

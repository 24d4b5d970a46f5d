/*
 * API request that detaches the XML hook script from a VM through an HTTP DELETE. Only the VM uuid
 * is in the path and the message has no hook uuid field, so the VM alone identifies what to
 * detach. It extends APIDeleteMessage, checks the VM's account, accepts an optional Reboot or None
 * startup strategy, and audits the VM as the changed resource.
 */
package org.fenlario.header.vm;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;

@Action(category = "instance")
@RestRequest(
        path = "/xmlhook/vm-instances/{vmInstanceUuid}/detach",
        method = HttpMethod.DELETE,
        responseClass = APIDetachUserDefinedXmlHookScriptFromVmEvent.class
)
public class APIDetachUserDefinedXmlHookScriptFromVmMsg extends APIDeleteMessage implements APIAuditor, VmInstanceMessage {
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    @APIParam(validValues = {"Reboot", "None"}, required = false)
    private String startupStrategy;

    public String getStartupStrategy() {
        return startupStrategy;
    }

    public void setStartupStrategy(String startupStrategy) {
        this.startupStrategy = startupStrategy;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(((APIDetachUserDefinedXmlHookScriptFromVmMsg) msg).getVmInstanceUuid(), VmInstanceVO.class);
    }

    /**
     * The sample has no hook uuid because the request defines none.
     */
    public static APIDetachUserDefinedXmlHookScriptFromVmMsg __example__() {
        APIDetachUserDefinedXmlHookScriptFromVmMsg msg = new APIDetachUserDefinedXmlHookScriptFromVmMsg();
        msg.setVmInstanceUuid(uuid());
        msg.setStartupStrategy("None");
        return msg;
    }
}

/*
 * API request that binds an XML hook script to a VM over REST, taking both uuids from the path.
 * The VM is the operation target whose account is checked, and the optional startup strategy may
 * only be Reboot or None. The audit records the VM as the affected resource, and the attach event
 * is the declared response.
 */
package org.fenlario.header.vm;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;

@Action(category = "instance")
@RestRequest(
        path = "/xmlhook/{xmlHookUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAttachUserDefinedXmlHookScriptToVmEvent.class
)
public class APIAttachUserDefinedXmlHookScriptToVmMsg extends APIMessage implements APIAuditor, VmInstanceMessage {
    /**
     * Declared as a VmInstanceVO resource with account checking, and exposed through
     * getVmInstanceUuid to satisfy VmInstanceMessage.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    @APIParam(required = true)
    private String xmlHookUuid;

    public String getXmlHookUuid() {
        return xmlHookUuid;
    }

    public void setXmlHookUuid(String xmlHookUuid) {
        this.xmlHookUuid = xmlHookUuid;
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
        return new Result(((APIAttachUserDefinedXmlHookScriptToVmMsg) msg).getVmInstanceUuid(), VmInstanceVO.class);
    }

    /**
     * Optional, so null is allowed. Any value other than Reboot or None falls outside the declared
     * validValues.
     */
    @APIParam(validValues = {"Reboot", "None"}, required = false)
    private String startupStrategy;

    public String getStartupStrategy() {
        return startupStrategy;
    }

    public void setStartupStrategy(String startupStrategy) {
        this.startupStrategy = startupStrategy;
    }

    public static APIAttachUserDefinedXmlHookScriptToVmMsg __example__() {
        APIAttachUserDefinedXmlHookScriptToVmMsg msg = new APIAttachUserDefinedXmlHookScriptToVmMsg();
        msg.setVmInstanceUuid(uuid());
        msg.setXmlHookUuid(uuid());
        msg.setStartupStrategy("None");

        return msg;
    }
}

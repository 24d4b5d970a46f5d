/*
 * Sync-call request under category "vmInstance" with the "read" action. It names one VM and is
 * answered by APIGetVmXmlHookScriptReply. The DELETE hook-script request shares this path.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the XML hook script attached to a VM.
 */
@Action(category = "vmInstance", names = {"read"})
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/xml-hook-script",
        method = HttpMethod.GET,
        responseClass = APIGetVmXmlHookScriptReply.class
)
public class APIGetVmXmlHookScriptMsg extends APISyncCallMessage implements VmInstanceMessage {
    // Account-checked VmInstanceVO reference and operation target.
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;

    // Its name matches the VmInstanceMessage accessor, so the interface is met directly.
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}

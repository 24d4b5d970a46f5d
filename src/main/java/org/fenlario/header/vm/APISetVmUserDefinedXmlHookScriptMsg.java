/*
 * API request that POSTs a hook script for one VM and is answered by
 * APISetVmUserDefinedXmlHookScriptEvent. The same VM uuid keys the path and VmInstanceMessage
 * routing.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets the XML hook script that rewrites the libvirt XML of a VM when it starts.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/xml-hook-script",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APISetVmUserDefinedXmlHookScriptEvent.class
)
public class APISetVmUserDefinedXmlHookScriptMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Matches {vmInstanceUuid} in the path. Its getter implements getVmInstanceUuid of
     * VmInstanceMessage, so no override is needed.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    @APIParam
    private String xmlHookScript;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getXmlHookScript() {
        return xmlHookScript;
    }

    public void setXmlHookScript(String xmlHookScript) {
        this.xmlHookScript = xmlHookScript;
    }

}

/*
 * API request that POSTs a user-defined libvirt XML for one VM and is answered by
 * APISetVmUserDefinedXmlEvent. The VM uuid is both the path key and the routing key.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Sets a user-defined libvirt XML for a VM.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/xml",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APISetVmUserDefinedXmlEvent.class
)
public class APISetVmUserDefinedXmlMsg extends APIMessage implements VmInstanceMessage {
    /**
     * Matches {vmInstanceUuid} in the path, and its getter serves VmInstanceMessage directly.
     */
    @APIParam(resourceType = VmInstanceVO.class, checkAccount = true, operationTarget = true)
    private String vmInstanceUuid;
    /**
     * Carried as an opaque string; this class does no Base64 encoding or decoding.
     */
    @APIParam
    private String xmlBase64;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getXmlBase64() {
        return xmlBase64;
    }

    public void setXmlBase64(String xmlBase64) {
        this.xmlBase64 = xmlBase64;
    }

}

/*
 * API action sent as PUT under the key updateVmNicMac to the path of one NIC. It names the NIC and
 * its new MAC and is answered by APIUpdateVmNicMacEvent.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Changes the MAC address of a VM NIC.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/nics/{vmNicUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "updateVmNicMac",
        responseClass = APIUpdateVmNicMacEvent.class
)
public class APIUpdateVmNicMacMsg extends APIMessage {
    /**
     * Matches {vmNicUuid}. It is declared as a VmNicVO resource, not a VM, and the class has no
     * VmInstanceMessage routing.
     */
    @APIParam(resourceType = VmNicVO.class, checkAccount = true, operationTarget = true)
    private String vmNicUuid;
    @APIParam
    private String mac;

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

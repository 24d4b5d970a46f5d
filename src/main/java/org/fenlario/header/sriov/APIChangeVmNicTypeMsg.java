/*
 * API request that switches a VM NIC between the plain VNIC type and the SR-IOV VF type. It is
 * sent as a PUT on the NIC's type path with its body under "params", and APIChangeVmNicTypeEvent
 * returns the result.
 */
package org.fenlario.header.sriov;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmNicVO;

@RestRequest(
        path = "/vm-instances/nics/{vmNicUuid}/type",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIChangeVmNicTypeEvent.class
)
public class APIChangeVmNicTypeMsg extends APIMessage {
    /**
     * Checked against the generic VmNicVO, so a NIC of either type can be named.
     */
    @APIParam(resourceType = VmNicVO.class)
    private String vmNicUuid;
    /**
     * The accepted strings equal VmVfNicConstant.VNIC_TYPE and VF_NIC_TYPE, and any other value is
     * rejected.
     */
    @APIParam(validValues = {"VNIC", "VF"})
    private String vmNicType;

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    public String getVmNicType() {
        return vmNicType;
    }

    public void setVmNicType(String vmNicType) {
        this.vmNicType = vmNicType;
    }
}

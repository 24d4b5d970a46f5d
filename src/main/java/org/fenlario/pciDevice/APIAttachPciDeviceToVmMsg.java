/*
 * API request to attach the device named by pciDeviceUuid to the VM named by vmInstanceUuid. It is
 * sent as a POST with a params body and answered by APIAttachPciDeviceToVmEvent.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Attaches a PCI device to a VM.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-devices/{pciDeviceUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.POST,
        responseClass = APIAttachPciDeviceToVmEvent.class,
        parameterName = "params"
)
public class APIAttachPciDeviceToVmMsg extends APIMessage {
    /**
     * Both field names match the placeholders of the REST path, and each field is typed to the
     * resource class it names.
     */
    @APIParam(resourceType = PciDeviceVO.class)
    private String pciDeviceUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}

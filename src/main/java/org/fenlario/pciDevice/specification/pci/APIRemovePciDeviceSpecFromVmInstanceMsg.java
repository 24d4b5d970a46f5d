/*
 * A DELETE request naming one PCI spec and one VM, answered by
 * APIRemovePciDeviceSpecFromVmInstanceEvent. The two path placeholders carry the same names as the
 * two fields, and each UUID is checked as a PciDeviceSpecVO or a VmInstanceVO.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Takes a PCI spec, and the devices attached for it, from a VM.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-specs/{pciSpecUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIRemovePciDeviceSpecFromVmInstanceEvent.class
)
public class APIRemovePciDeviceSpecFromVmInstanceMsg extends APIMessage {
    /**
     * Neither annotation here sets required = false, unlike the optional fields elsewhere in this
     * package. Renaming either field means renaming its placeholder in the path as well.
     */
    @APIParam(resourceType = PciDeviceSpecVO.class)
    private String pciSpecUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}

/*
 * POST request giving a VM devices of a PCI spec with an optional count, answered with
 * APIAddPciDeviceSpecToVmInstanceEvent. It mirrors the mdev add request field for field.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Gives a VM a number of devices of a PCI spec, attached when it starts.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-specs/{pciSpecUuid}/vm-instances/{vmInstanceUuid}",
        method = HttpMethod.POST,
        responseClass = APIAddPciDeviceSpecToVmInstanceEvent.class,
        parameterName = "params"
)
public class APIAddPciDeviceSpecToVmInstanceMsg extends APIMessage {
    /**
     * Must name a PciDeviceSpecVO. Its name matches the pciSpecUuid placeholder in the path.
     */
    @APIParam(resourceType = PciDeviceSpecVO.class)
    private String pciSpecUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    /**
     * Optional, so it may be null. When given, it must fall within 1 to 8; for example, 0 or 9 is
     * out of range.
     */
    @APIParam(required = false, numberRange = {1, 8})
    private Integer pciDeviceNumber;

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

    public Integer getPciDeviceNumber() {
        return pciDeviceNumber;
    }

    public void setPciDeviceNumber(Integer pciDeviceNumber) {
        this.pciDeviceNumber = pciDeviceNumber;
    }
}

/*
 * A PUT action on one PCI device, answered by APIGenerateVirtualPciDevicesEvent. The device is
 * named by the pciDeviceUuid path placeholder and checked as a PciDeviceVO. A spec UUID and a part
 * count may also be given, and both are optional.
 */
package org.fenlario.pciDevice.virtual;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.springframework.http.HttpMethod;

/**
 * Splits a PCI device into virtual functions (SR-IOV).
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-devices/{pciDeviceUuid}/virtual/actions",
        method = HttpMethod.PUT,
        responseClass = APIGenerateVirtualPciDevicesEvent.class,
        isAction = true
)
public class APIGenerateVirtualPciDevicesMsg extends APIMessage {
    @APIParam(resourceType = PciDeviceVO.class)
    private String pciDeviceUuid;
    /**
     * Optional; when present, it is checked as a PciDeviceSpecVO resource, and null when left out.
     */
    @APIParam(required = false, resourceType = PciDeviceSpecVO.class)
    private String pciSpecUuid;
    /**
     * Integer, so leaving it out gives null. When given, the declared range runs from 1 to 256, so
     * a value of 0 lies below it.
     */
    @APIParam(required = false, numberRange = {1, 256})
    private Integer virtPartNum;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }

    public String getPciSpecUuid() {
        return pciSpecUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public Integer getVirtPartNum() {
        return virtPartNum;
    }

    public void setVirtPartNum(Integer virtPartNum) {
        this.virtPartNum = virtPartNum;
    }
}

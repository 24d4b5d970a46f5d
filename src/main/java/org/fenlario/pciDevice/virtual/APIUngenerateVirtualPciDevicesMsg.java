/*
 * A PUT action naming one PCI device by the pciDeviceUuid path placeholder, checked as a
 * PciDeviceVO, and answered by APIUngenerateVirtualPciDevicesEvent.
 */
package org.fenlario.pciDevice.virtual;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.pciDevice.PciDeviceVO;
import org.springframework.http.HttpMethod;

/**
 * Takes back the virtual functions of a PCI device.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-devices/{pciDeviceUuid}/virtual/actions",
        method = HttpMethod.PUT,
        responseClass = APIUngenerateVirtualPciDevicesEvent.class,
        isAction = true
)
public class APIUngenerateVirtualPciDevicesMsg extends APIMessage {
    /**
     * This is the only field, so the request carries neither a spec nor a part count, unlike
     * APIGenerateVirtualPciDevicesMsg.
     */
    @APIParam(resourceType = PciDeviceVO.class)
    private String pciDeviceUuid;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }
}

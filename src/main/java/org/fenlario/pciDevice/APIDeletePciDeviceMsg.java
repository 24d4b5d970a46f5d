/*
 * API request that deletes one PCI device by uuid. The uuid fills the DELETE path, and the answer,
 * APIDeletePciDeviceEvent, carries no inventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Deletes the record of a PCI device that is not attached.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-devices/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeletePciDeviceEvent.class
)
public class APIDeletePciDeviceMsg extends APIMessage {
    /**
     * Typed as a PciDeviceVO resource.
     */
    @APIParam(resourceType = PciDeviceVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

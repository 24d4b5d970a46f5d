/*
 * API request that deletes one PCI device offering. Its uuid fills the DELETE path, and the
 * answer, APIDeletePciDeviceOfferingEvent, carries no inventory.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Deletes a PCI device offering.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-device-offerings/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeletePciDeviceOfferingEvent.class
)
public class APIDeletePciDeviceOfferingMsg extends APIMessage {
    /**
     * Typed as a PciDeviceOfferingVO resource.
     */
    @APIParam(resourceType = PciDeviceOfferingVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Request for the PUT action on one PCI device, answered by an APIUpdatePciDeviceEvent. Only uuid
 * is required: a field that is not sent stays null, so a handler can tell which fields the caller
 * wants to change.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Renames or describes a PCI device, or enables or disables its pass-through.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-devices/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdatePciDeviceEvent.class,
        isAction = true
)
public class APIUpdatePciDeviceMsg extends APIMessage {
    /**
     * The resourceType ties this value to PciDeviceVO rows, so it must name an existing device.
     */
    @APIParam(resourceType = PciDeviceVO.class)
    private String uuid;
    /**
     * Optional and at most 255 characters; null means the name is not part of the update.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * Optional and at most 2048 characters, which is a wider limit than the name has.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Only "Enabled" or "Disabled" are accepted; it is a string here, while the device row stores
     * a PciDevicePassThroughState.
     */
    @APIParam(required = false, validValues = {"Enabled", "Disabled"})
    private String passThroughState;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPassThroughState() {
        return passThroughState;
    }

    public void setPassThroughState(String passThroughState) {
        this.passThroughState = passThroughState;
    }
}

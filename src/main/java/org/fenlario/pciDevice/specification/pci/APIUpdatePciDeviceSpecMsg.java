/*
 * A PUT action on one PCI spec, named by the uuid path placeholder and checked as a
 * PciDeviceSpecVO, and answered by APIUpdatePciDeviceSpecEvent. The name, description and state
 * fields are each optional and each bounded by its own annotation, so a request may carry any mix
 * of them.
 */
package org.fenlario.pciDevice.specification.pci;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Renames, describes, enables or disables a PCI spec.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-specs/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdatePciDeviceSpecEvent.class,
        isAction = true
)
public class APIUpdatePciDeviceSpecMsg extends APIMessage {
    @APIParam(resourceType = PciDeviceSpecVO.class)
    private String uuid;
    /**
     * At most 255 characters when given; null when the caller leaves it out.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * Allows up to 2048 characters, far more than the 255 allowed for name.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * state is a plain String, as it is in PciDeviceSpecVO, so these two literals are the only
     * limit placed on its values in this message.
     */
    @APIParam(required = false, validValues = {"Enabled", "Disabled"})
    private String state;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

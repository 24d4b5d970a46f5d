/*
 * PUT action request that changes an mdev spec's name, description or state, answered with
 * APIUpdateMdevDeviceSpecEvent.
 */
package org.fenlario.pciDevice.specification.mdev;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Renames, describes, enables or disables an mdev spec.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/mdev-specs/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateMdevDeviceSpecEvent.class,
        isAction = true
)
public class APIUpdateMdevDeviceSpecMsg extends APIMessage {
    /**
     * Required. Its name matches the {uuid} placeholder in the path.
     */
    @APIParam(resourceType = MdevDeviceSpecVO.class)
    private String uuid;
    /**
     * All three fields below are optional, so any of them may be null; name is capped at 255
     * characters and description at 2048.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Only the exact strings Enabled and Disabled are listed as valid; for example, enabled in
     * lower case is not among them.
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

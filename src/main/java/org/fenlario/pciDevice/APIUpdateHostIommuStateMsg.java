/*
 * Request for the PUT action on one host's IOMMU: the path's uuid names the host, and the reply is
 * an APIUpdateHostIommuStateEvent. The APIParam annotations declare the limits each field must
 * meet, so a handler reading these getters can rely on them.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Enables or disables the IOMMU of a host (applied at its next boot).
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/hosts/{uuid}/iommu/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateHostIommuStateEvent.class,
        isAction = true
)
public class APIUpdateHostIommuStateMsg extends APIMessage {
    /**
     * The resourceType ties this value to HostVO rows, so it must name an existing host.
     */
    @APIParam(resourceType = HostVO.class)
    private String uuid;
    /**
     * Kept as a string: only "Enabled" or "Disabled" are valid here, while the answering event
     * reports a HostIommuStateType.
     */
    @APIParam(validValues = {"Enabled", "Disabled"})
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

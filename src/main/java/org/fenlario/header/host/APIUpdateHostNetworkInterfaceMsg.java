/*
 * Request message bound by RestRequest to a PUT on /hosts/nics/{uuid}/actions as an action,
 * answered by APIUpdateHostNetworkInterfaceEvent.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

/**
 * Updates the description of a physical interface of a host.
 */
@RestRequest(
        path = "/hosts/nics/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateHostNetworkInterfaceEvent.class,
        isAction = true
)
public class APIUpdateHostNetworkInterfaceMsg extends APIMessage {
    /**
     * Tied to HostNetworkInterfaceVO as its resource type; its name matches the {uuid} placeholder
     * in the path.
     */
    @APIParam(resourceType = HostNetworkInterfaceVO.class)
    private String uuid;
    /**
     * Optional, so null is allowed; when present, maxLength caps it at 2048.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

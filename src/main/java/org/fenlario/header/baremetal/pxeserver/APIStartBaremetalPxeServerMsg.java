/*
 * REST request that starts one PXE server, sent as a PUT action on the server's path and answered
 * by APIStartBaremetalPxeServerEvent.
 */
package org.fenlario.header.baremetal.pxeserver;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/baremetal/pxeserver/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIStartBaremetalPxeServerEvent.class
)
public class APIStartBaremetalPxeServerMsg extends APIMessage {
    /**
     * Uuid of the PXE server to start, declared through APIParam as a BaremetalPxeServerVO
     * resource.
     */
    @APIParam(resourceType = BaremetalPxeServerVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

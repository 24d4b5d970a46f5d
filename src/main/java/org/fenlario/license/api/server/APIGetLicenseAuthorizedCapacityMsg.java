/*
 * Defines a synchronous GET on /license-server/authorized-capacity that is answered by
 * APIGetLicenseAuthorizedCapacityReply. It takes two optional parameters: the uuid of one client
 * authorized node, and a flag for including server capacity.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

@RestRequest(
        path = "/license-server/authorized-capacity",
        method = HttpMethod.GET,
        responseClass = APIGetLicenseAuthorizedCapacityReply.class
)
public class APIGetLicenseAuthorizedCapacityMsg extends APISyncCallMessage implements LicenseMessage {

    /**
     * Optional, and resourceType names LicenseAuthorizedNodeVO as the kind of resource this uuid
     * refers to.
     */
    @APIParam(required = false, resourceType = LicenseAuthorizedNodeVO.class)
    private String clientAuthorizedNodeUuid;
    /**
     * Primitive boolean, so an omitted value reads as false and never as null.
     */
    @APIParam(required = false)
    private boolean showServerCapacity = false;

    public String getClientAuthorizedNodeUuid() {
        return clientAuthorizedNodeUuid;
    }

    public void setClientAuthorizedNodeUuid(String clientAuthorizedNodeUuid) {
        this.clientAuthorizedNodeUuid = clientAuthorizedNodeUuid;
    }

    public boolean isShowServerCapacity() {
        return showServerCapacity;
    }

    public void setShowServerCapacity(boolean showServerCapacity) {
        this.showServerCapacity = showServerCapacity;
    }

    /**
     * Fills only the node uuid, using the uuid helper for LicenseAuthorizedNodeVO, so
     * showServerCapacity keeps its default of false.
     */
    public static APIGetLicenseAuthorizedCapacityMsg __example__() {
        APIGetLicenseAuthorizedCapacityMsg msg = new APIGetLicenseAuthorizedCapacityMsg();
        msg.setClientAuthorizedNodeUuid(uuid(LicenseAuthorizedNodeVO.class));
        return msg;
    }

}

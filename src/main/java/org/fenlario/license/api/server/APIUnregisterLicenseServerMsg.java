/*
 * Defines the DELETE on /license-server/client, which shares its path with the registration POST
 * and is answered by APIUnregisterLicenseServerEvent. Both parameters are optional: a client
 * authorized node uuid and a force flag.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

@RestRequest(
        path = "/license-server/client",
        responseClass = APIUnregisterLicenseServerEvent.class,
        method = HttpMethod.DELETE
)
public class APIUnregisterLicenseServerMsg extends APIMessage implements LicenseMessage {

    @APIParam(required = false, resourceType = LicenseAuthorizedNodeVO.class)
    private String clientAuthorizedNodeUuid;
    /**
     * Primitive boolean defaulting to false, so an omitted flag reads as false.
     */
    @APIParam(required = false)
    private boolean force = false;

    public String getClientAuthorizedNodeUuid() {
        return clientAuthorizedNodeUuid;
    }

    public void setClientAuthorizedNodeUuid(String clientAuthorizedNodeUuid) {
        this.clientAuthorizedNodeUuid = clientAuthorizedNodeUuid;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * Returns an instance with no fields set, so the uuid is null and force is false.
     */
    public static APIUnregisterLicenseServerMsg __example__() {
        APIUnregisterLicenseServerMsg msg = new APIUnregisterLicenseServerMsg();
        return msg;
    }

}

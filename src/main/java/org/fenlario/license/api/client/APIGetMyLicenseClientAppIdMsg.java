/*
 * Defines a synchronous GET request on /license-client/my-app-id that carries no parameters and is
 * answered with an APIGetMyLicenseClientAppIdReply.
 */
package org.fenlario.license.api.client;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/license-client/my-app-id",
        method = HttpMethod.GET,
        responseClass = APIGetMyLicenseClientAppIdReply.class)
public class APIGetMyLicenseClientAppIdMsg extends APISyncCallMessage {
    /**
     * Returns a bare instance, since the request has no fields to fill in.
     */
    public static APIGetMyLicenseClientAppIdMsg __example__() {
        APIGetMyLicenseClientAppIdMsg msg = new APIGetMyLicenseClientAppIdMsg();
        return msg;
    }

}

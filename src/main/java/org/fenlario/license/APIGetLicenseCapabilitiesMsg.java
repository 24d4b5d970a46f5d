/*
 * Synchronous GET request for license capabilities, with no parameters and answered by
 * APIGetLicenseCapabilitiesReply; unlike the info, add-ons and records requests, it carries no
 * SuppressCredentialCheck marker.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/licenses/capabilities", method = HttpMethod.GET, responseClass = APIGetLicenseCapabilitiesReply.class)
public class APIGetLicenseCapabilitiesMsg extends APISyncCallMessage {

    public static APIGetLicenseCapabilitiesMsg __example__() {
        APIGetLicenseCapabilitiesMsg msg = new APIGetLicenseCapabilitiesMsg();

        return msg;
    }
}

/*
 * License message with no parameters, sent as a POST to the licenses actions path with its body
 * under params, and answered by APIGetLicenseUKeyStatusEvent; APIReloadLicenseMsg uses the same
 * path with PUT.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/licenses/actions",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIGetLicenseUKeyStatusEvent.class
)
public class APIGetLicenseUKeyStatusMsg extends APIMessage implements LicenseMessage {
    public static APIGetLicenseUKeyStatusMsg __example__() {
        APIGetLicenseUKeyStatusMsg msg = new APIGetLicenseUKeyStatusMsg();

        return msg;
    }
}

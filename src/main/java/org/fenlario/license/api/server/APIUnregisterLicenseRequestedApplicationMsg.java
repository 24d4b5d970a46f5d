/*
 * Defines a PUT action on /license/unregister-applications that is answered by
 * APIUnregisterLicenseRequestedApplicationEvent and takes one required appId parameter. It also
 * carries the EncryptionParamAllowed annotation.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.encrypt.EncryptionParamAllowed;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/license/unregister-applications",
        responseClass = APIUnregisterLicenseRequestedApplicationEvent.class,
        isAction = true,
        method = HttpMethod.PUT
)
@EncryptionParamAllowed
public class APIUnregisterLicenseRequestedApplicationMsg extends APIMessage implements LicenseMessage {
    @APIParam
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The example appId comes from the uuid helper called with this message class.
     */
    public static APIUnregisterLicenseRequestedApplicationMsg __example__() {
        APIUnregisterLicenseRequestedApplicationMsg msg = new APIUnregisterLicenseRequestedApplicationMsg();
        msg.setAppId(uuid(APIUnregisterLicenseRequestedApplicationMsg.class));
        return msg;
    }

}

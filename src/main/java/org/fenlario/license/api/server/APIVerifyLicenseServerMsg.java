/*
 * Declares the POST request to /license-server/register-verify, which carries an app id and a
 * client access key pair, is answered with APIVerifyLicenseServerEvent, and is marked as a
 * LicenseMessage and with EncryptionParamAllowed.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.encrypt.EncryptionParamAllowed;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/license-server/register-verify",
        responseClass = APIVerifyLicenseServerEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
@EncryptionParamAllowed
public class APIVerifyLicenseServerMsg extends APIMessage implements LicenseMessage {
    @APIParam
    private String appId;

    @APIParam
    private String clientAccessKeyId;

    @APIParam
    private String clientAccessKeySecret;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientAccessKeyId() {
        return clientAccessKeyId;
    }

    public void setClientAccessKeyId(String clientAccessKeyId) {
        this.clientAccessKeyId = clientAccessKeyId;
    }

    public String getClientAccessKeySecret() {
        return clientAccessKeySecret;
    }

    public void setClientAccessKeySecret(String clientAccessKeySecret) {
        this.clientAccessKeySecret = clientAccessKeySecret;
    }

    /**
     * Builds a sample message whose appId is a fresh uuid() and whose two key fields hold fixed
     * strings.
     */
    public static APIVerifyLicenseServerMsg __example__() {
        APIVerifyLicenseServerMsg msg = new APIVerifyLicenseServerMsg();
        msg.setAppId(uuid());
        msg.setClientAccessKeyId("1234567890abcdedfghij");
        msg.setClientAccessKeySecret("******");
        return msg;
    }
}

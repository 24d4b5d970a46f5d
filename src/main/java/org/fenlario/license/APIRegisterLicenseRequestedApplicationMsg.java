/*
 * Request registering an application from a license request code, sent as a POST to the
 * applications path with its body under params, and answered by
 * APIRegisterLicenseRequestedApplicationEvent.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/licenses/applications",
        responseClass = APIRegisterLicenseRequestedApplicationEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APIRegisterLicenseRequestedApplicationMsg extends APIMessage {

    /**
     * The only field without required = false, and the only one the example fills.
     */
    @APIParam
    private String licenseRequestCode;

    @APIParam(required = false)
    private String clientPubKey;

    /**
     * Boxed Long, so an omitted value stays null instead of reading zero; clientPubKey is likewise
     * null when omitted.
     */
    @APIParam(required = false)
    private Long currentTimeMillis;

    public static APIRegisterLicenseRequestedApplicationMsg __example__() {
        APIRegisterLicenseRequestedApplicationMsg msg = new APIRegisterLicenseRequestedApplicationMsg();
        msg.setLicenseRequestCode("example request code");
        return msg;
    }

    public String getLicenseRequestCode() {
        return licenseRequestCode;
    }

    public void setLicenseRequestCode(String licenseRequestCode) {
        this.licenseRequestCode = licenseRequestCode;
    }

    public String getClientPubKey() {
        return clientPubKey;
    }

    public void setClientPubKey(String clientPubKey) {
        this.clientPubKey = clientPubKey;
    }

    public Long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(Long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}

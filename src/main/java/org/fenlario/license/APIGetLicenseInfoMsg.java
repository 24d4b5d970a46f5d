/*
 * Synchronous GET request on the licenses root, answered by APIGetLicenseInfoReply and marked
 * SuppressCredentialCheck. All three of its parameters are optional.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.SuppressCredentialCheck;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/licenses", method = HttpMethod.GET, responseClass = APIGetLicenseInfoReply.class)
@SuppressCredentialCheck
public class APIGetLicenseInfoMsg extends APISyncCallMessage {
    /**
     * A plain string that stays null when omitted; nothing here restricts its values.
     */
    @APIParam(required = false)
    private String additionSession;
    /**
     * Primitive flags that read false when omitted, the same pair the add-ons request takes.
     */
    @APIParam(required = false)
    private boolean localOnly;
    @APIParam(required = false)
    private boolean licenseServerOnly;

    public String getAdditionSession() {
        return additionSession;
    }

    public void setAdditionSession(String additionSession) {
        this.additionSession = additionSession;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    public boolean isLicenseServerOnly() {
        return licenseServerOnly;
    }

    public void setLicenseServerOnly(boolean licenseServerOnly) {
        this.licenseServerOnly = licenseServerOnly;
    }

    public static APIGetLicenseInfoMsg __example__() {
        // The example sets no parameter, so additionSession is null and both flags are false.
        APIGetLicenseInfoMsg msg = new APIGetLicenseInfoMsg();

        return msg;
    }
}

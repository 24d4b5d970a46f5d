/*
 * Synchronous GET request for license add-ons, answered by APIGetLicenseAddOnsReply and marked
 * SuppressCredentialCheck. It takes two optional flags, localOnly and licenseServerOnly, and both
 * are false unless set.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.SuppressCredentialCheck;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/licenses/addons", method = HttpMethod.GET, responseClass = APIGetLicenseAddOnsReply.class)
@SuppressCredentialCheck
public class APIGetLicenseAddOnsMsg extends APISyncCallMessage {

    /**
     * These are primitive booleans, so an omitted flag reads false rather than null; the code here
     * sets no rule against both being true.
     */
    @APIParam(required = false)
    private boolean localOnly;

    @APIParam(required = false)
    private boolean licenseServerOnly;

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

    public static APIGetLicenseAddOnsMsg __example__() {
        // The example sets neither flag, so both stay false.
        APIGetLicenseAddOnsMsg msg = new APIGetLicenseAddOnsMsg();

        return msg;
    }
}

package org.fenlario.license.api.client;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The appId this node registers with a license server, or null before its application code
 * exists.
 */
@RestResponse(allTo = "appId")
public class APIGetMyLicenseClientAppIdReply extends APIReply {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public static APIGetMyLicenseClientAppIdReply __example__() {
        APIGetMyLicenseClientAppIdReply reply = new APIGetMyLicenseClientAppIdReply();
        reply.setAppId(uuid());
        return reply;
    }
}

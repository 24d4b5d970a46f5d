/*
 * Synchronous GET on /licenses/usages whose answer is an APIGetLicenseUsagesReply rather than an
 * event; the only input is the optional type filter.
 */
package org.fenlario.license.api.usage;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

/**
 * Query the usages of license types in a single shot.
 */
@RestRequest(
        path = "/licenses/usages",
        method = HttpMethod.GET,
        responseClass = APIGetLicenseUsagesReply.class
)
public class APIGetLicenseUsagesMsg extends APISyncCallMessage {
    /**
     * @desc optional filter on license types
     */
    @APIParam(required = false)
    private List<String> licenseTypes;

    /**
     * Returns null when the caller gave no filter, because the field has no default value.
     */
    public List<String> getLicenseTypes() {
        return licenseTypes;
    }

    public void setLicenseTypes(List<String> licenseTypes) {
        this.licenseTypes = licenseTypes;
    }

    /**
     * Sample request that filters on the single type platform.
     */
    public static APIGetLicenseUsagesMsg __example__() {
        APIGetLicenseUsagesMsg msg = new APIGetLicenseUsagesMsg();
        msg.setLicenseTypes(Collections.singletonList("platform"));
        return msg;
    }
}

package org.fenlario.license;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * An empty reply: success or the first reload error.
 */
@RestResponse
public class APIReloadLicenseReply extends APIReply {
    public static APIReloadLicenseReply __example__() {
        return new APIReloadLicenseReply();
    }
}

/*
 * Reply to APIGetLicenseUsagesMsg that carries one LicenseUsageResult per reported license type,
 * and only the results field is listed in fieldsTo.
 */
package org.fenlario.license.api.usage;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.LicenseUsageResult;
import org.fenlario.utils.CollectionDSL;

@RestResponse(fieldsTo = {"results"})
public class APIGetLicenseUsagesReply extends APIReply {
    // Starts as an empty list, so a reply built without setResults returns an empty list rather
    // than null; setResults can still replace it with null.
    private List<LicenseUsageResult> results = new ArrayList<>();

    public List<LicenseUsageResult> getResults() {
        return results;
    }

    public void setResults(List<LicenseUsageResult> results) {
        this.results = results;
    }

    public static APIGetLicenseUsagesReply __example__() {
        APIGetLicenseUsagesReply reply = new APIGetLicenseUsagesReply();
        reply.setResults(CollectionDSL.list(LicenseUsageResult.__example__()));
        return reply;
    }
}

/*
 * API event that carries the results of a license upload. The response body is mapped to the
 * results map, and each key holds a list of UpdateLicenseItem.
 */
package org.fenlario.license;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.UpdateLicenseItem;

/**
 * Results of a license upload, keyed by management node uuid.
 */
@RestResponse(allTo = "results")
public class APIUpdateLicenseEvent extends APIEvent {
    /**
     * Starts empty; getResults returns null only after setResults(null).
     */
    private Map<String, List<UpdateLicenseItem>> results = new HashMap<>();

    /**
     * Leaves the API id null; the other constructor ties the event to the request id.
     */
    public APIUpdateLicenseEvent() {
        super(null);
    }

    public APIUpdateLicenseEvent(String apiId) {
        super(apiId);
    }

    public Map<String, List<UpdateLicenseItem>> getResults() {
        return results;
    }

    public void setResults(Map<String, List<UpdateLicenseItem>> results) {
        this.results = results;
    }
}

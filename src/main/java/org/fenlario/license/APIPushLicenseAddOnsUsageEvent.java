/*
 * Result event for pushing add-on usage. It has no fields of its own, and its no-arg constructor
 * passes a null api id.
 */
package org.fenlario.license;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIPushLicenseAddOnsUsageEvent extends APIEvent {
    public APIPushLicenseAddOnsUsageEvent(String apiId) {
        super(apiId);
    }

    public APIPushLicenseAddOnsUsageEvent() {
        super(null);
    }

    public static APIDeleteLicenseEvent __example__() {
        APIDeleteLicenseEvent evt = new APIDeleteLicenseEvent();

        return evt;
    }
}

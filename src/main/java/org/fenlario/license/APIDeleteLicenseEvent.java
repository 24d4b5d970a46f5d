/*
 * Reply event for the license-delete request, with no fields of its own; the no-argument
 * constructor and the example pass a null api id to the superclass.
 */
package org.fenlario.license;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteLicenseEvent extends APIEvent {
    public APIDeleteLicenseEvent(String apiId) {
        super(apiId);
    }

    public APIDeleteLicenseEvent() {
        super(null);
    }

    public static APIDeleteLicenseEvent __example__() {
        APIDeleteLicenseEvent evt = new APIDeleteLicenseEvent();
        return evt;
    }
}

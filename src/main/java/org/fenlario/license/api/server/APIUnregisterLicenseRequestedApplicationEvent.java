/*
 * Event answering the unregister-applications action. It adds no fields to APIEvent, so its
 * example is an empty instance.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIUnregisterLicenseRequestedApplicationEvent extends APIEvent {
    public APIUnregisterLicenseRequestedApplicationEvent() {
    }

    // Passes the API id on to APIEvent.
    public APIUnregisterLicenseRequestedApplicationEvent(String apiId) {
        super(apiId);
    }

    public static APIUnregisterLicenseRequestedApplicationEvent __example__() {
        APIUnregisterLicenseRequestedApplicationEvent event = new APIUnregisterLicenseRequestedApplicationEvent();
        return event;
    }

}

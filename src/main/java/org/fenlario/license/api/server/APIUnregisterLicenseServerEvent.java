/*
 * Event answering the DELETE on /license-server/client. It carries nothing beyond APIEvent, and
 * its apiId constructor passes the id up.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIUnregisterLicenseServerEvent extends APIEvent {
    public APIUnregisterLicenseServerEvent() {
    }

    public APIUnregisterLicenseServerEvent(String apiId) {
        super(apiId);
    }

    public static APIUnregisterLicenseServerEvent __example__() {
        APIUnregisterLicenseServerEvent event = new APIUnregisterLicenseServerEvent();
        return event;
    }

}

/*
 * Event answering a capacity sync that carries no fields beyond those of APIEvent, and its apiId
 * constructor passes the id up.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APISyncLicenseCapacityEvent extends APIEvent {
    public APISyncLicenseCapacityEvent() {
    }

    public APISyncLicenseCapacityEvent(String apiId) {
        super(apiId);
    }

    public static APISyncLicenseCapacityEvent __example__() {
        APISyncLicenseCapacityEvent event = new APISyncLicenseCapacityEvent();
        return event;
    }

}

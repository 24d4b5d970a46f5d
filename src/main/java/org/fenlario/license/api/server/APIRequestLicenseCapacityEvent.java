/*
 * Event answering a capacity request, holding one LicenseAuthorizedCapacityInventory that the
 * example fills from that inventory's own example, with every field sent in the response.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityInventory;

@RestResponse(fieldsTo = {"all"})
public class APIRequestLicenseCapacityEvent extends APIEvent {
    private LicenseAuthorizedCapacityInventory inventory;

    public APIRequestLicenseCapacityEvent() {
    }

    // Passes the originating API id on to APIEvent.
    public APIRequestLicenseCapacityEvent(String apiId) {
        super(apiId);
    }

    public LicenseAuthorizedCapacityInventory getInventory() {
        return inventory;
    }

    public void setInventory(LicenseAuthorizedCapacityInventory inventory) {
        this.inventory = inventory;
    }

    public static APIRequestLicenseCapacityEvent __example__() {
        APIRequestLicenseCapacityEvent event = new APIRequestLicenseCapacityEvent();
        event.setInventory(LicenseAuthorizedCapacityInventory.__example__());
        return event;
    }

}

/*
 * Reply event for the capacity-application withdrawal request; it declares no fields of its own,
 * and its RestResponse annotation lists fieldsTo as all.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIWithdrawLicenseCapacityApplicationEvent extends APIEvent {

    public APIWithdrawLicenseCapacityApplicationEvent() {
    }

    // Passes apiId to the APIEvent constructor; the no-argument form leaves it unset, as the
    // example does.
    public APIWithdrawLicenseCapacityApplicationEvent(String apiId) {
        super(apiId);
    }

    public static APIWithdrawLicenseCapacityApplicationEvent __example__(){
        return new APIWithdrawLicenseCapacityApplicationEvent();
    }
}

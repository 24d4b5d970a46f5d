package org.fenlario.license;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = "all")
public class APIRegisterLicenseRequestedApplicationEvent extends APIEvent {

    private String appId;
    /**
     * The example fills only appId; servicePubKey stays null.
     */
    private String servicePubKey;

    /**
     * Relies on APIEvent's no-argument constructor instead of calling super(null) like the other
     * events here.
     */
    public APIRegisterLicenseRequestedApplicationEvent() {
    }

    public APIRegisterLicenseRequestedApplicationEvent(String apiId) {
        super(apiId);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getServicePubKey() {
        return servicePubKey;
    }

    public void setServicePubKey(String servicePubKey) {
        this.servicePubKey = servicePubKey;
    }

    public static APIRegisterLicenseRequestedApplicationEvent __example__() {
        APIRegisterLicenseRequestedApplicationEvent event = new APIRegisterLicenseRequestedApplicationEvent();
        event.setAppId(uuid());
        return event;
    }
}

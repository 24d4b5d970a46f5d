/*
 * Event answering the application-registration request, with every field mapped into the response.
 * It returns an app id, a service public key, and the client's node uuid and access key pair; the
 * example sets only appId.
 */
package org.fenlario.license;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = "all")
public class APIRegisterLicenseRequestedApplicationEvent extends APIEvent {

    /**
     * All five fields are plain strings left null until set; nothing here checks that they are
     * filled together.
     */
    private String appId;
    private String servicePubKey;
    /** The client's authorized node on the server, and the access key the client signs with. */
    private String clientAuthorizedNodeUuid;
    private String clientAccessKeyId;
    private String clientAccessKeySecret;

    /**
     * Uses the superclass's no-argument constructor, while the other constructor passes the api id
     * up.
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

    public String getClientAuthorizedNodeUuid() {
        return clientAuthorizedNodeUuid;
    }

    public void setClientAuthorizedNodeUuid(String clientAuthorizedNodeUuid) {
        this.clientAuthorizedNodeUuid = clientAuthorizedNodeUuid;
    }

    public String getClientAccessKeyId() {
        return clientAccessKeyId;
    }

    public void setClientAccessKeyId(String clientAccessKeyId) {
        this.clientAccessKeyId = clientAccessKeyId;
    }

    public String getClientAccessKeySecret() {
        return clientAccessKeySecret;
    }

    public void setClientAccessKeySecret(String clientAccessKeySecret) {
        this.clientAccessKeySecret = clientAccessKeySecret;
    }

    public static APIRegisterLicenseRequestedApplicationEvent __example__() {
        APIRegisterLicenseRequestedApplicationEvent event = new APIRegisterLicenseRequestedApplicationEvent();
        // Only appId gets a generated uuid; the public key, node and access key fields stay null.
        event.setAppId(uuid());
        return event;
    }
}

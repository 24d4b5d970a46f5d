/*
 * Event returned for a license-server registration, carrying two LicenseAuthorizedNodeInventory
 * records, licenseClient and licenseServer, with every field sent in the response. In the example
 * the client record has type Self and the server record has type Source. The no-argument
 * constructor is the one the example uses, and the apiId constructor hands the id to APIEvent.
 */
package org.fenlario.license.api.server;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.DocUtils;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeInventory;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

@RestResponse(fieldsTo = {"all"})
public class APIRegisterLicenseServerEvent extends APIEvent {
    private LicenseAuthorizedNodeInventory licenseClient;
    private LicenseAuthorizedNodeInventory licenseServer;

    public APIRegisterLicenseServerEvent() {
    }

    // Passes the API message id on to APIEvent.
    public APIRegisterLicenseServerEvent(String apiId) {
        super(apiId);
    }

    public LicenseAuthorizedNodeInventory getLicenseClient() {
        return licenseClient;
    }

    public void setLicenseClient(LicenseAuthorizedNodeInventory licenseClient) {
        this.licenseClient = licenseClient;
    }

    public LicenseAuthorizedNodeInventory getLicenseServer() {
        return licenseServer;
    }

    public void setLicenseServer(LicenseAuthorizedNodeInventory licenseServer) {
        this.licenseServer = licenseServer;
    }

    // Builds the client record field by field, while the server record reuses the inventory
    // example and then overrides only its type.
    public static APIRegisterLicenseServerEvent __example__() {
        APIRegisterLicenseServerEvent event = new APIRegisterLicenseServerEvent();
        LicenseAuthorizedNodeInventory licenseClient = new LicenseAuthorizedNodeInventory();
        licenseClient.setUuid(uuid(LicenseAuthorizedCapacityVO.class));
        licenseClient.setAppId("4ca244ff13980c5feba7f53ad76edb97");
        licenseClient.setIp("127.0.0.1");
        licenseClient.setLastSyncDate(DocUtils.timestamp());
        // Enum values are stored through toString, so status and type are plain strings on the
        // inventory.
        licenseClient.setStatus(AuthorizedNodeStatus.Connected.toString());
        licenseClient.setType(AuthorizedNodeType.Self.toString());
        licenseClient.setCreateDate(DocUtils.timestamp());
        licenseClient.setLastOpDate(DocUtils.timestamp());
        event.setLicenseClient(licenseClient);

        // The type is set after the example is taken, so the server node shows Source whatever
        // type the shared example carries.
        event.setLicenseServer(LicenseAuthorizedNodeInventory.__example__());
        event.getLicenseServer().setType(AuthorizedNodeType.Source.toString());

        return event;
    }

}

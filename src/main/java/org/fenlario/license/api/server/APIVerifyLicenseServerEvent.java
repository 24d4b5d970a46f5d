/*
 * Event answering a license-server verification. It carries an access key id and secret plus
 * client and server node inventories, and fieldsTo all sends every field in the response. The
 * example builds the client node by hand with one fixed timestamp and takes the server node from
 * the inventory example.
 */
package org.fenlario.license.api.server;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeInventory;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;
import org.fenlario.utils.StringDSL;

@RestResponse(fieldsTo = {"all"})
public class APIVerifyLicenseServerEvent extends APIEvent {
    // The key id and secret are plain string fields with no checks in this class, and the example
    // fills them with literal text.
    private String accessKeyId;
    private String accessKeySecret;
    private LicenseAuthorizedNodeInventory licenseClient;
    private LicenseAuthorizedNodeInventory licenseServer;

    public APIVerifyLicenseServerEvent() {
    }

    public APIVerifyLicenseServerEvent(String apiId) {
        super(apiId);
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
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

    // Sets the key pair and the server node first, then builds a client node of type Self with
    // status Connected.
    public static APIVerifyLicenseServerEvent __example__() {
        APIVerifyLicenseServerEvent event = new APIVerifyLicenseServerEvent();
        event.setAccessKeyId("<KEY>");
        event.setAccessKeySecret("<KEY-SECRET>");
        event.setLicenseServer(LicenseAuthorizedNodeInventory.__example__());

        LicenseAuthorizedNodeInventory licenseClient = new LicenseAuthorizedNodeInventory();
        // Uses StringDSL.createFixedUuid with the inventory class, where the register event's
        // example uses the uuid helper instead.
        licenseClient.setUuid(StringDSL.createFixedUuid(LicenseAuthorizedNodeInventory.class));
        licenseClient.setAppId("4ca244ff13980c5feba7f53ad76edb97");
        licenseClient.setIp("127.0.0.1");
        // One literal Timestamp, given in epoch milliseconds, is reused for last sync, creation
        // and last operation, so all three dates match in the example.
        licenseClient.setLastSyncDate(new Timestamp(1747897866545L));
        licenseClient.setStatus(AuthorizedNodeStatus.Connected.toString());
        licenseClient.setType(AuthorizedNodeType.Self.toString());
        licenseClient.setCreateDate(new Timestamp(1747897866545L));
        licenseClient.setLastOpDate(new Timestamp(1747897866545L));
        event.setLicenseClient(licenseClient);
        return event;
    }

}

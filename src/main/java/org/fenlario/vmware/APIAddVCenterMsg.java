/*
 * Request body for POST /vcenters, with the fields nested under "params". The APIParam annotations
 * state each field's rules: fields without required=false must be given, and strings are capped by
 * maxLength.
 */
package org.fenlario.vmware;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.zone.ZoneVO;

/**
 * Adds a vCenter to a zone and imports its clusters, hosts, storages, networks and VMs. The login
 * name must be of the form user@domain (checked by VCenterApiInterceptor).
 */
@RestRequest(
        path = "/vcenters",
        method = HttpMethod.POST,
        responseClass = APIAddVCenterEvent.class,
        parameterName = "params"
)
public class APIAddVCenterMsg extends APICreateMessage {
    @APIParam
    private String username;

    @APIParam(password = true)
    private String password;

    /**
     * Declared as the uuid of a ZoneVO resource; this zone receives the added vCenter.
     */
    @APIParam(resourceType = ZoneVO.class)
    private String zoneUuid;

    @APIParam(maxLength = 255)
    private String name;

    /**
     * A primitive, so a request that leaves it out arrives as false.
     */
    @APIParam
    private boolean https;

    /**
     * Optional and boxed, so null means no port was given. A given value must lie between 1 and
     * 65535.
     */
    @APIParam(required = false, numberRange = {1, 65535})
    private Integer port;

    /**
     * Required, unlike port and description, and limited to 255 characters.
     */
    @APIParam(maxLength = 255)
    private String domainName;

    @APIParam(required = false, maxLength = 2048)
    private String description;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sample request: it sets every required field, and the username takes the user@domain form.
     * The port and description are left null to show that both may be omitted.
     */
    public static APIAddVCenterMsg __example__() {
        APIAddVCenterMsg msg = new APIAddVCenterMsg();
        msg.setName("vc1");
        msg.setZoneUuid(uuid());
        msg.setDomainName("domain.example");
        msg.setUsername("admin@domain.example");
        msg.setPassword("password");
        msg.setHttps(true);
        return msg;
    }
}

/*
 * Request for a PUT action on /vcenters/{uuid}/actions. Apart from uuid, every field is optional
 * and boxed or a String, so an unset field stays null. Through VCenterMessage the message exposes
 * the target vCenter's uuid.
 */
package org.fenlario.vmware;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Changes a vCenter's name, description, state or connection settings. Fields left null keep
 * their stored value; a change of connection settings restarts the monitor.
 */
@RestRequest(
        path = "/vcenters/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateVCenterEvent.class,
        isAction = true
)
public class APIUpdateVCenterMsg extends APIMessage implements VCenterMessage {
    /**
     * The only required field, declared as the uuid of a VCenterVO resource.
     */
    @APIParam(resourceType = VCenterVO.class)
    private String uuid;

    @APIParam(required = false, maxLength = 255)
    private String name;

    @APIParam(required = false, maxLength = 2048)
    private String description;

    @APIParam(required = false)
    private String username;

    @APIParam(required = false, password = true)
    private String password;

    @APIParam(required = false, maxLength = 255)
    private String domainName;

    /**
     * Boxed, so null leaves the port unchanged. A given value must lie between 1 and 65535.
     */
    @APIParam(required = false, numberRange = {1, 65535})
    private Integer port;

    /**
     * A plain String limited to "Enabled" or "Disabled"; any other value fails validation.
     */
    @APIParam(required = false, validValues = {"Enabled", "Disabled"})
    private String state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the same value as getUuid, so reading the vCenter uuid through VCenterMessage and
     * through getUuid always agrees.
     */
    @Override
    public String getVCenterUuid() {
        return getUuid();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Sets only uuid, name and description, so credentials, domain, port and state stay null in
     * the sample.
     */
    public static APIUpdateVCenterMsg __example__() {
        APIUpdateVCenterMsg msg = new APIUpdateVCenterMsg();
        msg.setUuid(uuid());
        msg.setName("Test-VCenter");
        msg.setDescription("Test-Description");
        return msg;
    }
}

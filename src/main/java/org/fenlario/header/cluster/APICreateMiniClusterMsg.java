/*
 * A request to create a cluster in a zone and bring hosts into it, sent as POST to the
 * mini-cluster path with its fields under the params name. Every field is a plain value that is
 * filled through its setter and read through its getter. The limits on each field are declared in
 * the annotation on that field. The request annotation names APICreateMiniClusterEvent as the
 * reply type.
 */
package org.fenlario.header.cluster;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.zone.ZoneVO;
import org.springframework.http.HttpMethod;

/**
 * Creates a cluster and adds a KVM host at each management IP given, with one set of SSH
 * credentials.
 */
@Action(category = "cluster")
@RestRequest(
        path = "/clusters/mini",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateMiniClusterEvent.class
)
public class APICreateMiniClusterMsg extends APICreateMessage {
    /**
     * The annotation limits the name to 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, and it may run to 2048 characters, which is longer than the name allows.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * The annotation ties this value to zone records, so it must name an existing ZoneVO.
     */
    @APIParam(resourceType = ZoneVO.class)
    private String zoneUuid;
    /**
     * "KVM" is the only valid value listed, so this field admits exactly one hypervisor type.
     */
    @APIParam(validValues = {"KVM"})
    private String hypervisorType;
    /**
     * Declared nonempty, so at least one management IP is needed; every address in it uses the
     * username, password and port below.
     */
    @APIParam(nonempty = true)
    private List<String> hostManagementIps;
    private String username;
    /**
     * Flagged as a password in its annotation.
     */
    @APIParam(password = true)
    private String password;
    /**
     * The Java initializer sets 22, so a request that never sets the port keeps 22. The annotation
     * bounds it to 1 through 65535, the range of TCP ports.
     */
    @APIParam(required = false, numberRange = {1, 65535})
    private int sshPort = 22;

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

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public List<String> getHostManagementIps() {
        return hostManagementIps;
    }

    public void setHostManagementIps(List<String> hostManagementIps) {
        this.hostManagementIps = hostManagementIps;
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

    public int getSshPort() {
        return sshPort;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }
}

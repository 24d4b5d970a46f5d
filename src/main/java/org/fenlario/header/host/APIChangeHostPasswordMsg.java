/*
 * An action request, sent as PUT to the KVM host actions path. It names the host by hostUuid,
 * carries the new password, and is answered by an event with no fields of its own.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Changes the password of the login account of a KVM host, on the host and in its record.
 */
@RestRequest(
        path = "/hosts/kvm/{hostUuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIChangeHostPasswordEvent.class,
        isAction = true
)
public class APIChangeHostPasswordMsg extends APIMessage {
    /**
     * Must name a host record; the {hostUuid} placeholder in the path has the same name as this
     * field.
     */
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    /**
     * At most 255 characters, and flagged as a password in its annotation.
     */
    @APIParam(maxLength = 255, password = true)
    private String password;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

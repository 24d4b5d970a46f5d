/*
 * Update request for an image store backup storage, sent as a PUT action on its path. It adds four
 * optional agent fields to those inherited from APIUpdateBackupStorageMsg and is answered with
 * APIUpdateImageStoreBackupStorageEvent.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.backup.APIUpdateBackupStorageMsg;

/**
 * Updates an image store backup storage: besides the base fields, the host and the SSH login of
 * its agent. A field left null is not changed.
 */
@RestRequest(
        path = "/backup-storage/image-store/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateImageStoreBackupStorageEvent.class
)
public class APIUpdateImageStoreBackupStorageMsg extends APIUpdateBackupStorageMsg {
    /**
     * The SSH user; at most 255 characters.
     */
    @APIParam(maxLength = 255, required = false)
    private String username;
    /**
     * Flagged as a password parameter; at most 255 characters.
     */
    @APIParam(maxLength = 255, required = false, password = true)
    private String password;
    /**
     * The host of the agent; at most 255 characters.
     */
    @APIParam(maxLength = 255, required = false)
    private String hostname;
    /**
     * Boxed so that null can stand for unchanged; when given, it must lie in the range 1 to 65535.
     */
    @APIParam(numberRange = {1, 65535}, required = false)
    private Integer sshPort;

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

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public Integer getSshPort() {
        return sshPort;
    }

    public void setSshPort(Integer sshPort) {
        this.sshPort = sshPort;
    }
}

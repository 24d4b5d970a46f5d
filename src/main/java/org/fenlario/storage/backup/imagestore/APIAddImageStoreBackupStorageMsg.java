/*
 * REST POST request that adds an image store backup storage. It adds the host, the login and the
 * SSH port to the general add-backup-storage request, and its reply comes back as an
 * add-backup-storage event.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.backup.APIAddBackupStorageEvent;
import org.fenlario.header.storage.backup.APIAddBackupStorageMsg;

/**
 * Adds an image store backup storage: the host its agent runs on, the SSH login that deploys the
 * agent there, and the path (url) the images are kept under.
 */
@RestRequest(
        path = "/backup-storage/image-store",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddBackupStorageEvent.class
)
public class APIAddImageStoreBackupStorageMsg extends APIAddBackupStorageMsg {
    @APIParam(maxLength = 255)
    private String hostname;
    @APIParam(maxLength = 255)
    private String username;
    /**
     * Flagged as a password parameter and capped at 255 characters, like the other text fields.
     */
    @APIParam(maxLength = 255, password = true)
    private String password;
    /**
     * Optional: when the request omits it, the field keeps 22. A given value must lie from 1 to
     * 65535, so 0 or 70000 is rejected.
     */
    @APIParam(numberRange = {1, 65535}, required = false)
    private int sshPort = 22;

    /**
     * This fixed type string marks the request as one for the image store kind of backup storage.
     */
    @Override
    public String getType() {
        return "ImageStoreBackupStorage";
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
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

/*
 * Reply carrying the storage host's hostname, SSH port, username and password, copied by the
 * handler from the storage's loaded record without a reload; sshPort is a primitive int, so a port
 * never set reads as 0.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class GetImageStoreBackupStorageDownloadCredentialReply extends MessageReply {
    private String password;
    private int sshPort;

    private String hostname;
    private String username;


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

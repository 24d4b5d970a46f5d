// Stand-in for the host's message adding a KVM host.

package org.fenlario.kvm;

import org.fenlario.header.host.AddHostMsg;

public class AddKVMHostMsg extends AddHostMsg {
    private String username;
    private String password;
    private int sshPort;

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

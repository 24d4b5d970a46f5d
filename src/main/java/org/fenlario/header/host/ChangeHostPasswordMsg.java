package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the password of the login account on a host through its agent.
 */
public class ChangeHostPasswordMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String password;

    @Override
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

package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Turns the huge pages of a host on (value true) or off.
 */
public class ChangeHugePageStateMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String value;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

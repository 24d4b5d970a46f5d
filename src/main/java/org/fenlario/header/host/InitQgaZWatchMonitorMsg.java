package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent to start the monitor that reads VM metrics through the guest agents.
 */
public class InitQgaZWatchMonitorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

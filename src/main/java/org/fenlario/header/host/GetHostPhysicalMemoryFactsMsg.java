package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host's agent for its memory modules and records them; noStatusCheck lets it reach a host
 * that is still connecting.
 */
public class GetHostPhysicalMemoryFactsMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private boolean noStatusCheck;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isNoStatusCheck() {
        return noStatusCheck;
    }

    public void setNoStatusCheck(boolean noStatusCheck) {
        this.noStatusCheck = noStatusCheck;
    }
}

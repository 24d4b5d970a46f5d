package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a host whether the domain of a mount URL is reachable from it.
 */
public class CheckMountDomainMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String url;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

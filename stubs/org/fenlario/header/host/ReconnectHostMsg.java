// Stand-in for the host's ReconnectHostMsg: asks the host service to reconnect one host
// (skipIfHostConnected: do nothing when it is connected).
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ReconnectHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private boolean skipIfHostConnected;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isSkipIfHostConnected() {
        return skipIfHostConnected;
    }

    public void setSkipIfHostConnected(boolean skipIfHostConnected) {
        this.skipIfHostConnected = skipIfHostConnected;
    }
}

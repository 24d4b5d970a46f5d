package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Cancels the self-fencer (storage heartbeat file and gateway ping) on the host.
 */
public class CancelStorageHeartbeatFileAndGatewayPingOnHostMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

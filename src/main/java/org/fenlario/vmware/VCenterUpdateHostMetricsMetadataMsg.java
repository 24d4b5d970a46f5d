/*
 * Asks for a host's metrics metadata to be updated. The message carries the target vCenter uuid,
 * the host inventory and the host's new state as a string. As a NeedReplyMessage, the sender waits
 * for a reply.
 */
package org.fenlario.vmware;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class VCenterUpdateHostMetricsMetadataMsg extends NeedReplyMessage implements VCenterMessage {
    private String vCenterUuid;

    private String newState;
    private HostInventory host;

    @Override
    public String getVCenterUuid() {
        return vCenterUuid;
    }

    public void setvCenterUuid(String vCenterUuid) {
        this.vCenterUuid = vCenterUuid;
    }

    public String getNewState() {
        return newState;
    }

    public void setNewState(String newState) {
        this.newState = newState;
    }

    public HostInventory getHost() {
        return host;
    }

    public void setHost(HostInventory host) {
        this.host = host;
    }
}

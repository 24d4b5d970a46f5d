/*
 * Message carrying the target host's uuid for HostMessage, a bridge named as it is on the host,
 * and a flag for its router port.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Turns the router port of a bridge on the host on or off.
 */
public class SetBridgeRouterPortMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String bridgeName;
    /**
     * Primitive boolean, so a message sent without setEnable asks for the port to be turned off.
     */
    private boolean enable;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

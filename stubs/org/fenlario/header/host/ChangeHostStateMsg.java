// Stand-in for the host's message that changes a host's administrative state by a state event.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeHostStateMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;
    private String stateEvent;
    private boolean justChangeState;

    @Override
    public String getHostUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStateEvent() {
        return stateEvent;
    }

    public void setStateEvent(String stateEvent) {
        this.stateEvent = stateEvent;
    }

    public boolean isJustChangeState() {
        return justChangeState;
    }

    public void setJustChangeState(boolean justChangeState) {
        this.justChangeState = justChangeState;
    }
}

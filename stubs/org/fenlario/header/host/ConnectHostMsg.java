// Stand-in for the host's message that asks a host to (re)connect.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ConnectHostMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;
    private boolean newAdd;
    private boolean startPingTaskOnFailure;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public boolean isStartPingTaskOnFailure() {
        return startPingTaskOnFailure;
    }

    public void setStartPingTaskOnFailure(boolean startPingTaskOnFailure) {
        this.startPingTaskOnFailure = startPingTaskOnFailure;
    }

    public ConnectHostMsg() {
    }

    public ConnectHostMsg(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getHostUuid() {
        return uuid;
    }
}

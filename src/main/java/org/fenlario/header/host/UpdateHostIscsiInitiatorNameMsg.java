package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets the iSCSI initiator name on a host's agent, then in the host's record.
 */
public class UpdateHostIscsiInitiatorNameMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String iscsiInitiatorName;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getIscsiInitiatorName() {
        return iscsiInitiatorName;
    }

    public void setIscsiInitiatorName(String iscsiInitiatorName) {
        this.iscsiInitiatorName = iscsiInitiatorName;
    }
}

package org.fenlario.header.sriov;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Moves a VF NIC to another HA state (a VmVfNicHaState name); the sriov service runs the changes
 * of one VM one at a time.
 */
public class ChangeVfNicHaStateMsg extends NeedReplyMessage {
    private String vfNicUuid;
    private String haState;

    public String getVfNicUuid() {
        return vfNicUuid;
    }

    public void setVfNicUuid(String vfNicUuid) {
        this.vfNicUuid = vfNicUuid;
    }

    public String getHaState() {
        return haState;
    }

    public void setHaState(String haState) {
        this.haState = haState;
    }
}

// Stand-in for the host's message that asks the VM service to apply a state event to a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeVmStateMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String stateEvent;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getStateEvent() {
        return stateEvent;
    }

    public void setStateEvent(String stateEvent) {
        this.stateEvent = stateEvent;
    }
}

// Stand-in for the host's message detaching a NIC from a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class DetachNicFromVmMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String vmNicUuid;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }
}

// Stand-in for the host's message destroying a VM.

package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class DestroyVmInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}

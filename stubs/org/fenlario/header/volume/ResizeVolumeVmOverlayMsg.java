// Stand-in for the host's message that runs a resize in the queue of the volume's VM.

package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;

public class ResizeVolumeVmOverlayMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private NeedReplyMessage message;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public NeedReplyMessage getMessage() {
        return message;
    }

    public void setMessage(NeedReplyMessage message) {
        this.message = message;
    }
}

// Stand-in for the host's message that runs a resize in the queue of the volume's VM: an overlay
// message that the VM's service hands on to the message it carries.

package org.fenlario.header.volume;

import org.fenlario.header.message.OverlayMessage;
import org.fenlario.header.vm.VmInstanceMessage;

public class ResizeVolumeVmOverlayMsg extends OverlayMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}

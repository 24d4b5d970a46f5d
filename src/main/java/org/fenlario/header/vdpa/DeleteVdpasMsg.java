package org.fenlario.header.vdpa;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Removes the vDPA devices of a VM from a host.
 */
public class DeleteVdpasMsg extends NeedReplyMessage {
    private String vmUuid;
    private String hostUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

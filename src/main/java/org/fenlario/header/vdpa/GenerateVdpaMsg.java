package org.fenlario.header.vdpa;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Creates the vDPA devices of a VM's vDPA NICs on a host.
 */
public class GenerateVdpaMsg extends NeedReplyMessage {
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

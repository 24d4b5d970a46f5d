package org.fenlario.pciDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Reserves for a VM, on the host it is given, devices of the PCI specs it holds.
 */
public class CheckAndReservePciDeviceBySpecMsg extends NeedReplyMessage {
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

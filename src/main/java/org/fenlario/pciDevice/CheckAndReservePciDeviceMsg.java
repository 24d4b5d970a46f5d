package org.fenlario.pciDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Checks that a PCI device may go to a VM and reserves it for the VM.
 */
public class CheckAndReservePciDeviceMsg extends NeedReplyMessage {
    private String vmUuid;
    private String pciUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getPciUuid() {
        return pciUuid;
    }

    public void setPciUuid(String pciUuid) {
        this.pciUuid = pciUuid;
    }
}

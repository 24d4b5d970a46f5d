package org.fenlario.pciDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Unbinds a PCI device from its host's driver so that a VM can take it.
 */
public class DetachPciDeviceFromHostMsg extends NeedReplyMessage {
    private String pciDeviceUuid;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }
}

package org.fenlario.pciDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Gives a PCI device back to its host's own driver.
 */
public class AttachPciDeviceToHostMsg extends NeedReplyMessage {
    private String pciDeviceUuid;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }
}

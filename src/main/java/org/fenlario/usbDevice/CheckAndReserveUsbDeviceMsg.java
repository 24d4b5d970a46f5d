package org.fenlario.usbDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Binds the USB devices named in a VM's attach-usb tags to the VM while a host is allocated for it.
 */
public class CheckAndReserveUsbDeviceMsg extends NeedReplyMessage {
    private String vmUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }
}

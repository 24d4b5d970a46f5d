package org.fenlario.usbDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Detaches a USB device from the VM it is attached to.
 */
public class DetachUsbDeviceMsg extends NeedReplyMessage {
    private String usbDeviceUuid;

    public String getUsbDeviceUuid() {
        return usbDeviceUuid;
    }

    public void setUsbDeviceUuid(String usbDeviceUuid) {
        this.usbDeviceUuid = usbDeviceUuid;
    }
}

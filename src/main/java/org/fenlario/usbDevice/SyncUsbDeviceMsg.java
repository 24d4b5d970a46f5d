package org.fenlario.usbDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the usbDevice service to read the USB devices of a host from its agent and store them.
 */
public class SyncUsbDeviceMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the uuids of the devices reserved, to be released if the allocation rolls back.
 */
public class CheckAndReserveUsbDeviceReply extends MessageReply {
    private List<String> revertUsbUuids;

    public List<String> getRevertUsbUuids() {
        return revertUsbUuids;
    }

    public void setRevertUsbUuids(List<String> revertUsbUuids) {
        this.revertUsbUuids = revertUsbUuids;
    }
}

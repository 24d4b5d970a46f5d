/*
 * Callback of the DetachUsbDeviceMsg sent for an API detach. On a successful reply it reads the
 * row again by uuid and sets its inventory on the event; otherwise it copies the reply's error
 * onto the event.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

/**
 * Answers the API detach from the DetachUsbDeviceMsg reply, with the device row after the detach.
 */
class UsbDeviceManager$5 extends CloudBusCallBack {
    final UsbDeviceManager manager;
    private final APIDetachUsbDeviceFromVmMsg msg;
    private final APIDetachUsbDeviceFromVmEvent evt;

    UsbDeviceManager$5(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, APIDetachUsbDeviceFromVmMsg msg, APIDetachUsbDeviceFromVmEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.evt = evt;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            evt.setInventory(UsbDeviceInventory.valueOf(manager.dbf.findByUuid(msg.getUsbDeviceUuid(), UsbDeviceVO.class)));
        } else {
            evt.setError(reply.getError());
        }
        // Published on both branches, so the API caller always receives one event, whether the
        // detach worked or not.
        manager.bus.publish(evt);
    }
}

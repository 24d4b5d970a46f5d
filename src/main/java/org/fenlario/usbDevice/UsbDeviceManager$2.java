/*
 * Chain task for one API attach: run hands the message to doAttachUsbDeviceToVm, with a $3
 * completion that holds the event and the chain.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;

/**
 * Queued attach of one device; attaches of the same device run one after another. $3 publishes the
 * event and releases the chain.
 */
class UsbDeviceManager$2 extends ChainTask {
    final UsbDeviceManager manager;
    private final APIAttachUsbDeviceToVmMsg msg;
    private final APIAttachUsbDeviceToVmEvent evt;

    UsbDeviceManager$2(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, APIAttachUsbDeviceToVmMsg msg, APIAttachUsbDeviceToVmEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.evt = evt;
    }

    @Override
    public String getSyncSignature() {
        // Example: device uuid u1 gives attach-usb-device-u1, so only attaches of the same device
        // share this signature.
        return String.format("attach-usb-device-%s", msg.getUsbDeviceUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        // The chain is handed to $3 rather than released here, so the next attach of this device
        // stays queued until this attach completes.
        manager.doAttachUsbDeviceToVm(msg, new UsbDeviceManager$3(manager, msg, new AsyncBackup[0], evt, chain));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }
}

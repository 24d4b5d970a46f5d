/*
 * Per-device callback for a port lookup inside a WhileCompletion loop. On success it stores the
 * returned port as a tag of the USB device and lets the loop continue with done. On failure it
 * records the error and ends the loop through allDone.
 */
package org.fenlario.usbDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$14 extends ReturnValueCompletion<String>
{
    final UsbDeviceManager usbDeviceManager;

    private final UsbDeviceInventory usb;

    private final WhileCompletion completion;

    UsbDeviceManager$14(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, UsbDeviceInventory inventory, WhileCompletion whileCompletion)
    {
        super(backup, backups);
        this.usbDeviceManager = manager;
        this.usb = inventory;
        this.completion = whileCompletion;
    }

    public void success(String port)
    {
        // The tag is written before done, so it is in place before the loop moves to the next
        // device.
        this.usbDeviceManager.updateUsbPortTag(this.usb.getUuid(), port);
        this.completion.done();
    }

    public void fail(ErrorCode errorCode)
    {
        this.completion.addError(errorCode);
        // Called after addError, so the error is already recorded when the loop is ended.
        this.completion.allDone();
    }
}

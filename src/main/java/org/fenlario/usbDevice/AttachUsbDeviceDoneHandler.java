/*
 * Flow done handler that reports success to a ReturnValueCompletion, using an inventory built from
 * the USB device record it was given.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AttachUsbDeviceDoneHandler extends FlowDoneHandler {
    final AttachUsbDeviceCompletion outer;
    private final ReturnValueCompletion completion;
    private final UsbDeviceVO usb;

    AttachUsbDeviceDoneHandler(AttachUsbDeviceCompletion outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion, UsbDeviceVO usb) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.completion = completion;
        this.usb = usb;
    }

    @Override
    public void handle(Map data) {
        // The flow's data map is ignored. UsbDeviceInventory.valueOf reads usb at the time handle
        // runs, not when the handler was built.
        completion.success(UsbDeviceInventory.valueOf(usb));
    }
}

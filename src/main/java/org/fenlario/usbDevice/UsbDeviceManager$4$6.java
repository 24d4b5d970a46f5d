/*
 * Done handler of the attach share flow: it reloads the device row through the manager's
 * DatabaseFacade, so that fields the steps wrote are included, and succeeds the attach's
 * completion with an inventory of that row. The data map is not read.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

/**
 * Answers the attach with the device row as the steps left it.
 */
class UsbDeviceManager$4$6 extends FlowDoneHandler {
    final UsbDeviceManager$4 outer;
    private final UsbDeviceVO usb;
    private final ReturnValueCompletion completion;

    UsbDeviceManager$4$6(UsbDeviceManager$4 outer, AsyncBackup backup, AsyncBackup[] backups, UsbDeviceVO usb, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.usb = usb;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success(UsbDeviceInventory.valueOf(outer.this$0.dbf.reload(usb)));
    }
}

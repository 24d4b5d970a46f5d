/*
 * Flow error handler: before reporting failure, it asks the backend to close the device's redirect
 * port if needed, then fails the ReturnValueCompletion with either the flow's error or the
 * cleanup's error.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AttachUsbDeviceErrorHandler extends FlowErrorHandler {
    final AttachUsbDeviceCompletion outer;
    private final UsbDeviceInventory inventory;
    private final APIAttachUsbDeviceToVmMsg msg;
    private final UsbDeviceBackend backend;
    private final ReturnValueCompletion completion;

    AttachUsbDeviceErrorHandler(AttachUsbDeviceCompletion outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, UsbDeviceInventory inventory, APIAttachUsbDeviceToVmMsg msg, UsbDeviceBackend backend, ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.inventory = inventory;
        this.msg = msg;
        this.backend = backend;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The attach type from the message is set on the inventory before the backend call, which
        // receives this same inventory.
        inventory.setAttachType(msg.getAttachType());
        backend.closeRedirectPortIfNeeded(inventory, new Completion(msg) {
            @Override
            public void success() {
                // Cleanup succeeded, so the caller still gets the flow's original error, errCode.
                completion.fail(errCode);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // When cleanup itself fails, its error replaces the flow's error in what the
                // caller receives.
                completion.fail(errorCode);
            }
        });
    }
}

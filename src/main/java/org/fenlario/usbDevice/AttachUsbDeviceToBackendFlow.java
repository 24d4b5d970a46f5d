/*
 * Flow step, with no rollback, that asks the backend to attach the USB device to the VM named in
 * the message. When the backend succeeds, it writes the VM UUID and attach type onto the device
 * record, saves it through the outer completion's manager, and moves the flow on. A backend
 * failure fails the flow and leaves the record untouched.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;

class AttachUsbDeviceToBackendFlow extends NoRollbackFlow {
    // flow name, read by the flow chain
    String __name__;
    final AttachUsbDeviceCompletion outer;
    private final APIAttachUsbDeviceToVmMsg msg;
    private final UsbDeviceBackend backend;
    private final UsbDeviceInventory inventory;
    private final UsbDeviceVO usb;

    AttachUsbDeviceToBackendFlow(AttachUsbDeviceCompletion outer, APIAttachUsbDeviceToVmMsg msg, UsbDeviceBackend backend, UsbDeviceInventory inventory, UsbDeviceVO usb) {
        this.outer = outer;
        this.msg = msg;
        this.backend = backend;
        this.inventory = inventory;
        this.usb = usb;
        // Example: device UUID u1 and VM UUID v1 give attach-usb-device-u1-to-vm-v1-in-backend.
        __name__ = String.format("attach-usb-device-%s-to-vm-%s-in-backend", msg.getUsbDeviceUuid(), msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        backend.attachUsbDeviceToVm(inventory, msg.getVmInstanceUuid(), msg.getAttachType(), new Completion(trigger) {
            @Override
            public void success() {
                usb.setVmInstanceUuid(msg.getVmInstanceUuid());
                usb.setAttachType(msg.getAttachType());
                // The record is saved before trigger.next(), so the flow continues only after the
                // write returns.
                outer.usbDeviceManager.dbf.update(usb);
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Forwards the backend's error so the flow stops and its error handler takes over.
                trigger.fail(errorCode);
            }
        });
    }
}

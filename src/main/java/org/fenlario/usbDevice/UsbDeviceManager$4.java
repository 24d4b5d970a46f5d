package org.fenlario.usbDevice;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * The steps of one attach: $4$1 checks a stopped VM can take the device, $4$2 the number of
 * devices of the version already attached, $4$3 starts the usbredirect server of a redirect, $4$4
 * attaches in the backend. $4$6 answers the inventory; $4$5 closes the redirect port and fails.
 */
class UsbDeviceManager$4 extends ShareFlow {
    final UsbDeviceManager this$0;
    private final APIAttachUsbDeviceToVmMsg msg;
    private final VmInstanceVO vm;
    private final UsbDeviceVO usb;
    private final UsbDeviceBackend backend;
    private final UsbDeviceInventory usbInv;
    private final ReturnValueCompletion completion;

    UsbDeviceManager$4(UsbDeviceManager this$0, APIAttachUsbDeviceToVmMsg msg, VmInstanceVO vm, UsbDeviceVO usb, UsbDeviceBackend backend, UsbDeviceInventory usbInv, ReturnValueCompletion completion) {
        this.this$0 = this$0;
        this.msg = msg;
        this.vm = vm;
        this.usb = usb;
        this.backend = backend;
        this.usbInv = usbInv;
        this.completion = completion;
    }

    @Override
    public void setup() {
        flow(new UsbDeviceManager$4$1(this, msg, vm, usb));
        flow(new UsbDeviceManager$4$2(this, usb, vm));
        flow(new UsbDeviceManager$4$3(this, usb, msg, backend, usbInv));
        flow(new UsbDeviceManager$4$4(this, msg, backend, usbInv, usb));
        done(new UsbDeviceManager$4$6(this, completion, new AsyncBackup[0], usb, completion));
        error(new UsbDeviceManager$4$5(this, completion, new AsyncBackup[0], usbInv, msg, backend, completion));
    }
}

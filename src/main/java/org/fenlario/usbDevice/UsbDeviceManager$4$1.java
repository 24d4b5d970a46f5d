/*
 * Flow step that checks whether a USB device may be attached to a VM, with rules that depend on
 * the VM's state and the requested attach type. When the VM is not stopped, only a PassThrough
 * attach is checked, and it needs the device and the VM on the same host. When the VM is stopped,
 * a Redirect attach passes at once. Any other type asks the manager for the VM's devices and lets
 * UsbDeviceManager$4$1$1 decide asynchronously.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;

class UsbDeviceManager$4$1 extends NoRollbackFlow {
    /**
     * Step name built from the two UUIDs, for example device U1 and VM V1 give
     * check-usb-device-U1-attachable-if-vm-V1-stopped.
     */
    String __name__;
    final UsbDeviceManager$4 parent;
    private final APIAttachUsbDeviceToVmMsg val$msg;
    private final VmInstanceVO val$vm;
    private final UsbDeviceVO val$usb;

    UsbDeviceManager$4$1(UsbDeviceManager$4 usbDeviceManager$4, APIAttachUsbDeviceToVmMsg aPIAttachUsbDeviceToVmMsg, VmInstanceVO vmInstanceVO, UsbDeviceVO usbDeviceVO) {
        this.parent = usbDeviceManager$4;
        this.val$msg = aPIAttachUsbDeviceToVmMsg;
        this.val$vm = vmInstanceVO;
        this.val$usb = usbDeviceVO;
        this.__name__ = String.format("check-usb-device-%s-attachable-if-vm-%s-stopped", this.val$msg.getUsbDeviceUuid(), this.val$msg.getVmInstanceUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        // Any state other than Stopped takes this branch, where only a host match can be checked.
        if (!this.val$vm.getState().equals(VmInstanceState.Stopped)) {
            if (this.val$msg.getAttachType().equals(UsbAttachType.PassThrough.toString())) {
                // Only PassThrough compares hosts; any other attach type on a VM that is not
                // stopped goes straight to next().
                if (!this.val$usb.getHostUuid().equals(this.val$vm.getHostUuid())) {
                    trigger.fail(Platform.operr("PassThrough only support use on vm running host"));
                    return;
                }
            }
            trigger.next();
            return;
        }
        // For a stopped VM, a Redirect attach needs no further check here.
        if (this.val$msg.getAttachType().equals(UsbAttachType.Redirect.toString())) {
            trigger.next();
            return;
        }
        // The trigger is passed twice: once as the completion's async backup and once as the
        // trigger it will advance or fail. The step returns without calling the trigger itself.
        UsbDeviceManager.access$4(this.parent.this$0, this.val$msg.getVmInstanceUuid(),
                new UsbDeviceManager$4$1$1(this, trigger, new AsyncBackup[0], this.val$msg, trigger));
    }
}

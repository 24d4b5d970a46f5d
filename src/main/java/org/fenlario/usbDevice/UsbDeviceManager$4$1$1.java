/*
 * Receives a list of USB device inventories fetched for the VM and decides whether the attach flow
 * may go on. If the requested device's UUID appears in the list, the flow trigger advances;
 * otherwise the flow fails with an operation error that names the device and the VM. A failure to
 * fetch the list is passed straight to the trigger. Callbacks take the same path as the other
 * completions: thread-context before advice, AsyncBackupAspect advice via closure 3 or 7,
 * CompletionSingleCallAspect via closure 1 or 5, then the real body.
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$4$1$1 extends ReturnValueCompletion<List<UsbDeviceInventory>> {
    /**
     * Enclosing flow step that created this completion while checking a stopped VM.
     */
    final UsbDeviceManager$4$1 parent;
    private final APIAttachUsbDeviceToVmMsg val$msg;
    /**
     * Trigger of the enclosing flow step; each outcome ends in exactly one call to either next()
     * or fail() on it.
     */
    private final FlowTrigger val$trigger;

    UsbDeviceManager$4$1$1(UsbDeviceManager$4$1 usbDeviceManager$4$1, AsyncBackup asyncBackup, AsyncBackup[] backups, APIAttachUsbDeviceToVmMsg aPIAttachUsbDeviceToVmMsg, FlowTrigger flowTrigger) {
        super(asyncBackup, backups);
        this.parent = usbDeviceManager$4$1;
        this.val$msg = aPIAttachUsbDeviceToVmMsg;
        this.val$trigger = flowTrigger;
        // Runs the HasThreadContextAspect after advice only after every field is set, so the
        // advice sees the finished object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<UsbDeviceInventory> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The list sits at index 1, where UsbDeviceManager$4$1$1$AjcClosure3 and AjcClosure1 read
        // it from state.
        Object[] objectArray = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new UsbDeviceManager$4$1$1$AjcClosure3(objectArray));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objectArray = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new UsbDeviceManager$4$1$1$AjcClosure7(objectArray));
    }

    // actual success body: the device must be among the ones attachable to the vm
    static final void success_aroundBody0(UsbDeviceManager$4$1$1 usbDeviceManager$4$1$1, List<UsbDeviceInventory> returnValue) {
        // Matches by exact String equals on UUIDs, and an empty list has no match. For example, a
        // list with UUIDs a and b and a requested c fails the flow, while a requested b advances
        // it.
        if (!returnValue.stream().anyMatch(inv -> inv.getUuid().equals(usbDeviceManager$4$1$1.val$msg.getUsbDeviceUuid()))) {
            usbDeviceManager$4$1$1.val$trigger.fail(Platform.operr(
                    "cannot attach the usb device[uuid:%s] to vm[uuid:%s], possibly reasons include: the device is" +
                            " not enabled or had been attached to a vm, or the device and the vm are not on same host.",
                    usbDeviceManager$4$1$1.val$msg.getUsbDeviceUuid(), usbDeviceManager$4$1$1.val$msg.getVmInstanceUuid()));
            // Returning here keeps next() from being called on a trigger that has just failed.
            return;
        }
        usbDeviceManager$4$1$1.val$trigger.next();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(UsbDeviceManager$4$1$1 usbDeviceManager$4$1$1, List<UsbDeviceInventory> returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$4$1$1, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(usbDeviceManager$4$1$1,
                new UsbDeviceManager$4$1$1$AjcClosure1(objectArray));
    }

    // actual fail body, reached through the aspect closures
    static final void fail_aroundBody4(UsbDeviceManager$4$1$1 usbDeviceManager$4$1$1, ErrorCode errorCode) {
        // Errors from fetching the list are handed on unchanged, so the flow fails with the
        // original cause.
        usbDeviceManager$4$1$1.val$trigger.fail(errorCode);
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(UsbDeviceManager$4$1$1 usbDeviceManager$4$1$1, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$4$1$1, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(usbDeviceManager$4$1$1,
                new UsbDeviceManager$4$1$1$AjcClosure5(objectArray));
    }
}

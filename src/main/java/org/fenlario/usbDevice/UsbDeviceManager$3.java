/*
 * Finishes an attach-USB-device-to-VM API request that runs inside a sync task chain. On success
 * it stores the returned device inventory in the reply event, and on failure it stores the error.
 * In both cases it publishes the event on the manager's bus and then calls next() on the chain.
 * Each callback runs the thread-context before advice and then enters the AsyncBackupAspect advice
 * via closure 3 or 7. Those reach around-body 2 or 6, which pass through
 * CompletionSingleCallAspect via closure 1 or 5 to the real body 0 or 4.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$3 extends ReturnValueCompletion<UsbDeviceInventory> {
    final UsbDeviceManager usbDeviceManager;
    /**
     * Reply event that whichever body runs fills in and publishes.
     */
    private final APIAttachUsbDeviceToVmEvent val$evt;
    /**
     * Task chain holding this request; both bodies call next() on it, so the chain moves on
     * whether the attach worked or not.
     */
    private final SyncTaskChain val$chain;

    UsbDeviceManager$3(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] backups, APIAttachUsbDeviceToVmEvent aPIAttachUsbDeviceToVmEvent, SyncTaskChain syncTaskChain) {
        super(asyncBackup, backups);
        this.usbDeviceManager = usbDeviceManager;
        this.val$evt = aPIAttachUsbDeviceToVmEvent;
        this.val$chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(UsbDeviceInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The inventory sits at index 1; UsbDeviceManager$3$AjcClosure3 and AjcClosure1 read it
        // from state index 1, so this order and the closures must stay in step.
        Object[] objectArray = new Object[]{this, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new UsbDeviceManager$3$AjcClosure3(objectArray));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objectArray = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new UsbDeviceManager$3$AjcClosure7(objectArray));
    }

    // actual success body, reached through the aspect closures
    static final void success_aroundBody0(UsbDeviceManager$3 usbDeviceManager$3, UsbDeviceInventory returnValue) {
        usbDeviceManager$3.val$evt.setInventory(returnValue);
        usbDeviceManager$3.usbDeviceManager.bus.publish(usbDeviceManager$3.val$evt);
        // next() comes after publish, so the reply is sent before the chain moves to its next
        // task.
        usbDeviceManager$3.val$chain.next();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(UsbDeviceManager$3 usbDeviceManager$3, UsbDeviceInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$3, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(usbDeviceManager$3,
                new UsbDeviceManager$3$AjcClosure1(objectArray));
    }

    // actual fail body, reached through the aspect closures
    static final void fail_aroundBody4(UsbDeviceManager$3 usbDeviceManager$3, ErrorCode errorCode) {
        // The error goes on the same event object, which is then published and the chain advanced
        // exactly as on success.
        usbDeviceManager$3.val$evt.setError(errorCode);
        usbDeviceManager$3.usbDeviceManager.bus.publish(usbDeviceManager$3.val$evt);
        usbDeviceManager$3.val$chain.next();
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(UsbDeviceManager$3 usbDeviceManager$3, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$3, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(usbDeviceManager$3,
                new UsbDeviceManager$3$AjcClosure5(objectArray));
    }
}

/*
 * On success, clears the USB device record's VM UUID and attach type, saves the record through the
 * manager's dbf, and then signals the wrapped completion. On failure, it forwards the error
 * unchanged and writes nothing. Each public callback runs in two stages. First comes a
 * SetThreadContextAspect before hook, then AsyncBackupAspect around advice that gets a closure
 * calling the outer static body. That outer body hands CompletionSingleCallAspect a second
 * closure, which calls the real body. Closures 1 and 3 carry the instance for success; closures 5
 * and 7 carry the instance plus the error code for fail.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AttachUsbDeviceCompletion extends Completion {
    /**
     * Package-private so the flow and handler classes holding this completion as outer can reach
     * the manager's dbf.
     */
    final UsbDeviceManager usbDeviceManager;
    private final UsbDeviceVO usb;
    private final Completion completion;

    AttachUsbDeviceCompletion(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, UsbDeviceVO usb, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.usbDeviceManager = usbDeviceManager;
        this.usb = usb;
        this.completion = completion;
        // Runs as the last constructor step, after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The thread-context hook runs before the around advice receives the closure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AttachUsbDeviceCompletionClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AttachUsbDeviceCompletionClosure7(new Object[]{this, errorCode}));
    }

    // actual success body, run through the aspect closures
    static final void success_aroundBody0(AttachUsbDeviceCompletion self) {
        // Both fields are cleared before dbf.update writes the record. The outer completion hears
        // of success only after that write returns, so an update that throws never reports
        // success.
        self.usb.setVmInstanceUuid(null);
        self.usb.setAttachType(null);
        self.usbDeviceManager.dbf.update(self.usb);
        self.completion.success();
    }

    static final void success_aroundBody2(AttachUsbDeviceCompletion self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AttachUsbDeviceCompletionClosure1(new Object[]{self}));
    }

    // actual fail body, run through the aspect closures
    static final void fail_aroundBody4(AttachUsbDeviceCompletion self, ErrorCode errorCode) {
        // No record change on this path: the error code passes to the wrapped completion as
        // received.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(AttachUsbDeviceCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AttachUsbDeviceCompletionClosure5(new Object[]{self, errorCode}));
    }
}

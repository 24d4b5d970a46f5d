/*
 * Adapts one step of a loop-style completion: a success marks the wrapped WhileCompletion done,
 * and a failure records the error on it and then marks it done, so the loop moves on either way.
 * Each public callback first runs the SetThreadContextAspect before advice. It then packs its
 * arguments into an Object array and hands them, through a closure, to the AsyncBackupAspect
 * around advice. The static around-body methods hold the real work, and CompletionSingleCallAspect
 * wraps them again.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$16 extends Completion {
    final UsbDeviceManager usbDeviceManager;
    /**
     * Loop completion this callback reports into; both the success and the fail bodies end by
     * calling its done().
     */
    private final WhileCompletion val$compl;

    UsbDeviceManager$16(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(asyncBackup, backups);
        this.usbDeviceManager = usbDeviceManager;
        this.val$compl = whileCompletion;
        // Runs the HasThreadContextAspect after advice only once both fields are assigned, so the
        // advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this completion; the closure's run receives it as its argument when the
        // advice proceeds.
        Object[] objectArray = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UsbDeviceManager$16$AjcClosure3(objectArray));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the completion and index 1 the error code; the closure that carries this
        // array depends on that order.
        Object[] objectArray = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UsbDeviceManager$16$AjcClosure7(objectArray));
    }

    // actual success body, reached through the aspect closures
    static final void success_aroundBody0(UsbDeviceManager$16 usbDeviceManager$16) {
        usbDeviceManager$16.val$compl.done();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(UsbDeviceManager$16 usbDeviceManager$16) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$16};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(usbDeviceManager$16,
                new UsbDeviceManager$16$AjcClosure1(objectArray));
    }

    // actual fail body, reached through the aspect closures
    static final void fail_aroundBody4(UsbDeviceManager$16 usbDeviceManager$16, ErrorCode errorCode) {
        // The error is added before done(), so the loop already holds it when this step is
        // reported finished.
        usbDeviceManager$16.val$compl.addError(errorCode);
        usbDeviceManager$16.val$compl.done();
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(UsbDeviceManager$16 usbDeviceManager$16, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] objectArray = new Object[]{usbDeviceManager$16, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(usbDeviceManager$16,
                new UsbDeviceManager$16$AjcClosure5(objectArray));
    }
}

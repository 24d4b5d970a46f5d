/*
 * Chain task that runs one check-and-reserve request under the sync signature
 * "check-and-reserve-usb-device". run first applies thread-context before-advice and then
 * AsyncBackupAspect around-advice through Closure3, which reaches run_aroundBody2. That method
 * wraps the real body in LogSafeAspect through Closure1. The body builds an empty reply and calls
 * manager.checkAndReserve with a $10$1 completion. The chain is not advanced here: the completion
 * calls chain.next() after it replies.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class UsbDeviceManager$10 extends ChainTask {
    final UsbDeviceManager manager;
    private final CheckAndReserveUsbDeviceMsg msg;

    UsbDeviceManager$10(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, CheckAndReserveUsbDeviceMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        // The finally block makes PassMaskWordsAspect's after-advice run even when
        // HasThreadContextAspect's advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new org.fenlario.usbDevice.UsbDeviceManager$10$AjcClosure3(new Object[]{this, chain}));
    }

    public String getSyncSignature() {
        return "check-and-reserve-usb-device";
    }

    /**
     * The name is the same string as the sync signature.
     */
    public String getName() {
    	return this.getSyncSignature();
    }

    static final void run_aroundBody0(org.fenlario.usbDevice.UsbDeviceManager$10 task, SyncTaskChain chain) {
        CheckAndReserveUsbDeviceReply reply = new CheckAndReserveUsbDeviceReply();
        // chain is passed both as the completion's backup and as its chain field, and the extra
        // backups array is empty.
        task.manager.checkAndReserve(task.msg, new org.fenlario.usbDevice.UsbDeviceManager$10$1(task, chain, new AsyncBackup[]{}, reply, task.msg, chain));
    }

    static final void run_aroundBody2(org.fenlario.usbDevice.UsbDeviceManager$10 task, SyncTaskChain chain) {
        // LogSafeAspect wraps the body, which Closure1 reaches through run_aroundBody0.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new org.fenlario.usbDevice.UsbDeviceManager$10$AjcClosure1(new Object[]{task, chain}));
    }
}

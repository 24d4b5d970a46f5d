/*
 * Bus callback for reloading a VM's USB redirect. When the reply arrives, run() applies the
 * thread-context advice and hands the reply to the async-backup around advice, which reaches
 * run_aroundBody0 through UsbDeviceKvmBackend$7$AjcClosure1. That body only logs a failure, then
 * always finishes the supplied WhileCompletion.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;

class UsbDeviceKvmBackend$7 extends CloudBusCallBack {
    UsbDeviceKvmBackend$7(UsbDeviceKvmBackend backend, final AsyncBackup result, final AsyncBackup[] results, VmInstanceInventory inventory, WhileCompletion completion) {
        super(result, results);
        this.backend = backend;
        this.inventory = inventory;
        this.completion = completion;
        // Runs the thread-context aspect's after advice only once backend, inventory and
        // completion are assigned, so the advice sees a fully initialised callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final UsbDeviceKvmBackend backend;
    private final VmInstanceInventory inventory;
    private final WhileCompletion completion;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // args holds this callback first and the reply second; the closure built from it carries
        // both into the around advice.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new UsbDeviceKvmBackend$7$AjcClosure1(args));
    }

    // body of run(), invoked through the around advice
    static final void run_aroundBody0(UsbDeviceKvmBackend$7 self, MessageReply reply) {
        // A failed reply is only logged with the VM uuid; no error is passed on to the completion.
        if (!reply.isSuccess()) {
            UsbDeviceKvmBackend.logger.warn(String.format("failed to reload vm[%s] redirect usb", self.inventory.getUuid()));
        }
        // done() runs on both success and failure, so whatever waits on this WhileCompletion
        // always moves past this VM.
        self.completion.done();
    }
}

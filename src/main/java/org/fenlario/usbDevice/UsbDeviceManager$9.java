/*
 * Chain task that detaches one USB device. Its signature and name come from the VM the device is
 * recorded against. When run, it passes through thread-context, async-backup and log-safe advice
 * before asking the manager, through access$7, to detach the device. The detach completion,
 * UsbDeviceManager$9$1, sends the reply and advances the chain, so run itself neither replies nor
 * calls next().
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vo.ResourceVO_;

class UsbDeviceManager$9 extends ChainTask {
    private final DetachUsbDeviceMsg msg;
    final UsbDeviceManager manager;

    UsbDeviceManager$9(UsbDeviceManager manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, DetachUsbDeviceMsg msg) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.msg = msg;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // Placed in finally, so the mask-words advice still runs if the thread-context advice
            // throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }


    @Override
    public String getSyncSignature() {
        // Looks up the VM uuid of the device row whose uuid matches the message; if the query
        // yields null, %s formats it as the text null.
        String vmInstanceUuid = Q.New(UsbDeviceVO.class)
                .select(UsbDeviceVO_.vmInstanceUuid)
                .eq(ResourceVO_.uuid, msg.getUsbDeviceUuid())
                .findValue();

        return String.format("detach-usb-device-from-vm-%s", vmInstanceUuid);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new UsbDeviceManager$9$AjcClosure3(os));
    }

    @Override
    public String getName() {
        // Reruns the database query on every call.
        return getSyncSignature();
    }

    // actual task body, run inside the woven advice chain
    static final void run_aroundBody0(UsbDeviceManager$9 self, SyncTaskChain chain) {
        DetachUsbDeviceReply reply = new DetachUsbDeviceReply();

        // The message itself is passed as the completion's async backup, together with an empty
        // backup array.
        UsbDeviceManager.access$7(self.manager, self.msg.getUsbDeviceUuid(),
                new UsbDeviceManager$9$1(self, self.msg, new AsyncBackup[0], self.msg, reply, chain));
    }

    static final void run_aroundBody2(UsbDeviceManager$9 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = chain;
        // Wraps the task body in log-safe advice; AjcClosure1 proceeds into run_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new UsbDeviceManager$9$AjcClosure1(os));
    }
}

/*
 * Task in a SyncTaskChain that asks the USB device backend of one host to sync that host's USB
 * devices. run goes through the AsyncBackupAspect around advice, then run_aroundBody2 goes through
 * the LogSafeAspect around advice, and run_aroundBody0 finally calls doRun. doRun looks up the
 * backend by host uuid. If there is none it advances the chain at once; otherwise it hands the
 * backend a UsbDeviceManager$12$1 completion that carries the chain.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;

class UsbDeviceManager$12 extends ChainTask
{
    final UsbDeviceManager usbDeviceManager;

    private final SyncUsbDeviceMsg msg;

    UsbDeviceManager$12(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, SyncUsbDeviceMsg syncMsg)
    {
        super(backup, backups);
        this.usbDeviceManager = manager;
        this.msg = syncMsg;
    }

    /**
     * Built from the host uuid: host uuid abc gives sync-usb-device-info-from-host-abc. getName
     * returns the same string.
     */
    public String getSyncSignature() {
        return String.format("sync-usb-device-info-from-host-%s", new Object[] { this.msg.getHostUuid() });
    }

    public void run(SyncTaskChain chain) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new UsbDeviceManager$12$AjcClosure3(new Object[]{this, chain}));
    }

    static final void run_aroundBody2(UsbDeviceManager$12 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new UsbDeviceManager$12$AjcClosure1(new Object[]{task, chain}));
    }

    static final void run_aroundBody0(UsbDeviceManager$12 task, SyncTaskChain chain) {
        task.doRun(chain);
    }

    private void doRun(SyncTaskChain chain) {
        UsbDeviceBackend bkd = this.usbDeviceManager.getUsbDeviceBackendByHostUuid(this.msg.getHostUuid());
        if (bkd == null) {
            UsbDeviceManager.logger.debug(String.format("cannot get UsbDeviceBackend for host[uuid:%s]", new Object[] { this.msg.getHostUuid() }));
            // No completion is handed off on this path, so this call is the only thing that moves
            // the chain past this task.
            chain.next();
            return;
        }

        // Advancing the chain is left to the completion, which receives it here; doRun itself does
        // not call next on this path.
        bkd.syncUsbDeviceFromHost(this.msg.getHostUuid(), new UsbDeviceManager$12$1(this, new AsyncBackup[] { chain }, this.msg, chain));
    }

    public String getName()
    {
        return getSyncSignature();
    }
}

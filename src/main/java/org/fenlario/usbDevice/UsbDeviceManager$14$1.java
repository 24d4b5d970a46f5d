/*
 * Completion for a finished USB device sync. It tells every registered SyncUsbDeviceExtensionPoint
 * that the host's devices were synced, then advances the task chain; there is no error path.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class UsbDeviceManager$14$1 extends NoErrorCompletion
{
    final UsbDeviceManager$14 outer;
    private final SyncUsbDeviceMsg msg;
    private final SyncTaskChain chain;

    UsbDeviceManager$14$1(UsbDeviceManager$14 outerTask, AsyncBackup[] backups, SyncUsbDeviceMsg syncMsg, SyncTaskChain taskChain) {
        super(backups);
        this.outer = outerTask;
        this.msg = syncMsg;
        this.chain = taskChain;
    }

    public void done() {
        this.outer.usbDeviceManager.pluginRgty.getExtensionList(SyncUsbDeviceExtensionPoint.class).forEach(it -> it.afterSyncUsbDevice(this.msg.getHostUuid()));

        // Runs only after every extension has returned, so the next task in the chain starts after
        // them.
        this.chain.next();
    }
}

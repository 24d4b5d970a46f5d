/*
 * Flow finally handler whose only work is calling chain.next(), letting the SyncTaskChain move to
 * its next task.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowFinallyHandler;

class AttachUsbDeviceFinallyHandler extends FlowFinallyHandler {
    final AttachUsbDeviceCompletion outer;
    private final SyncTaskChain chain;

    AttachUsbDeviceFinallyHandler(AttachUsbDeviceCompletion outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.chain = chain;
    }

    @Override
    public void Finally() {
        // This is the one place in these handlers where the task chain is advanced.
        chain.next();
    }
}

package org.fenlario.pciDevice;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Ends the queued API attach: the API event is already published, so either way the queue of the
 * VM moves on.
 */
class PciDeviceManager$13$1 extends Completion {
    final PciDeviceManager$13 task;
    private final SyncTaskChain chain;

    PciDeviceManager$13$1(PciDeviceManager$13 task, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.chain = chain;
    }

    @Override
    public void success() {
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        chain.next();
    }
}

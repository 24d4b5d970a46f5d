/*
 * Completion that releases a sync task chain: both success and failure call next, so the chain
 * moves on whatever the outcome.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$18$1 extends Completion {
	PciDeviceManager$18$1(PciDeviceManager$18 outer, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain syncTaskChain){
		super(backup, backups);
		this.outer = outer;
		this.syncTaskChain = syncTaskChain;
	}
	final PciDeviceManager$18 outer;
	private final SyncTaskChain syncTaskChain;
    @Override
    public void success() {
        syncTaskChain.next();
    }

    /**
     * errorCode is dropped here, and the chain advances exactly as it does on success.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        syncTaskChain.next();
    }
}

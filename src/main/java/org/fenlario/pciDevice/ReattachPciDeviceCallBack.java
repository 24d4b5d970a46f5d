/*
 * Handles the reply to a reattach message for one PCI device: it logs a warning on failure or a
 * debug line on success, then signals the WhileCompletion in either case. Unlike the detach
 * callback, run does this directly, with no advice calls.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ReattachPciDeviceCallBack extends CloudBusCallBack {
    private final PciDeviceInventory devInv;
    private final WhileCompletion completion;

    ReattachPciDeviceCallBack(AsyncBackup async, AsyncBackup[] backups, PciDeviceInventory inv, WhileCompletion completion)
	{
		super(async, backups);
		this.devInv = inv;
		this.completion = completion;
	}

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            PciDeviceManager.logger.warn(reply.getError().toString());
        } else {
            PciDeviceManager.logger.debug(String.format("successfully reattached pci device[uuid:%s] to host", devInv.getUuid()));
        }
        completion.done();
    }
}

/*
 * Bus callback for one detach message inside a WhileCompletion loop: it logs the outcome for the
 * device and VM and chooses how the loop proceeds.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$2$2 extends CloudBusCallBack {
	PciDeviceManager$2$2(PciDeviceManager$2 outer,AsyncBackup backup, AsyncBackup[] backups, PciDeviceInventory inv, DetachPciDeviceFromVmMsg dmsg, List errs, WhileCompletion compl){
		super(backup, backups);
		this.outer = outer;
		this.inv = inv;
		this.dmsg = dmsg;
		this.errs = errs;
		this.compl = compl;
	}
	private final PciDeviceInventory inv;
	private final DetachPciDeviceFromVmMsg dmsg;
	/**
	 * errs is the list the creator passed in, so errors added here are visible to that creator.
	 */
	private final List errs;
	private final WhileCompletion compl;

    @Override
    public void run(MessageReply reply) {
        // A failed reply adds its error to errs and calls allDone rather than done.
        if (!reply.isSuccess()) {
            PciDeviceManager.logger.error(String.format("failed to detach pci device[uuid:%s] from vm[uuid:%s]: %s",
                    inv.getUuid(), dmsg.getVmInstanceUuid(), reply.getError().toString()));
            errs.add(reply.getError());
            compl.allDone();
        } else {
            PciDeviceManager.logger.debug(String.format("successfully detached pci device[uuid:%s] from vm[uuid:%s]", inv.getUuid(), dmsg.getVmInstanceUuid()));
            compl.done();
        }
    }

	final PciDeviceManager$2 outer;
}

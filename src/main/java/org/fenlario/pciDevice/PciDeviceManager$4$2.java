/*
 * Handles the reply to a detach request for one PCI device: a failed reply logs its error as a
 * warning, and a successful one logs the device UUID at debug.
 */
package org.fenlario.pciDevice;

class PciDeviceManager$4$2 extends org.fenlario.core.cloudbus.CloudBusCallBack {
	final org.fenlario.pciDevice.PciDeviceManager$4 outer;
	private final org.fenlario.pciDevice.PciDeviceInventory inv;
	private final org.fenlario.header.core.WhileCompletion compl;

	PciDeviceManager$4$2(org.fenlario.pciDevice.PciDeviceManager$4 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.pciDevice.PciDeviceInventory inv, org.fenlario.header.core.WhileCompletion compl) {
		this.outer = outer;
		this.inv = inv;
		this.compl = compl;
		super(backup, backups);
	}

	public void run(org.fenlario.header.message.MessageReply rly) {
		if (!(rly.isSuccess())) {
			PciDeviceManager.logger.warn(rly.getError().toString());
		} else
			PciDeviceManager.logger.debug(java.lang.String.format("successfully detached pci device[uuid:%s] from host", inv.getUuid()));
		// Called on both branches, so the caller's WhileCompletion is notified whether or not the
		// detach worked.
		compl.done();
	}
}

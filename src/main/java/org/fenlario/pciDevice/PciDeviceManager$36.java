/*
 * Logs the outcome of creating or deleting a PCI device ROM file on a host, with abandonSpecRom
 * choosing the verb: debug on success, error on failure. It keeps the same fields and message text
 * as PciDeviceManager$35 but calls the logger directly, with no aspect layers around either
 * callback.
 */
package org.fenlario.pciDevice;

class PciDeviceManager$36 extends org.fenlario.header.core.Completion {
	final org.fenlario.pciDevice.PciDeviceManager manager;
	private final boolean abandonSpecRom;
	private final org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO pciSpec;
	private final java.lang.String hostUuid;

	PciDeviceManager$36(org.fenlario.pciDevice.PciDeviceManager manager, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, boolean abandonSpecRom, org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO pciSpec, java.lang.String hostUuid) {
		this.manager = manager;
		this.abandonSpecRom = abandonSpecRom;
		this.pciSpec = pciSpec;
		this.hostUuid = hostUuid;
		super(backup, backups);
	}

	@Override
	public void success() {
		PciDeviceManager.logger.debug(java.lang.String.format("successfully %s pci device rom file[name:%s] in host[uuid:%s]", abandonSpecRom ? "deleted" : "created", pciSpec.getUuid(), hostUuid));
	}

	@Override
	public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
		// The errorCode argument is not part of the logged text, so the cause does not appear in
		// this line.
		PciDeviceManager.logger.error(java.lang.String.format("failed to %s pci device rom file[name:%s] in host[uuid:%s]", abandonSpecRom ? "delete" : "create", pciSpec.getUuid(), hostUuid));
	}
}

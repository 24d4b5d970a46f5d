/*
 * Ends a loop by moving the workflow on: done ignores errorCodeList and calls trigger.next(), so
 * errors collected during the loop are not passed to the trigger.
 */
package org.fenlario.pciDevice;

class PciDeviceManager$4$3 extends org.fenlario.header.core.WhileDoneCompletion {
	final org.fenlario.pciDevice.PciDeviceManager$4 outer;
	private final org.fenlario.header.core.workflow.FlowTrigger trigger;

	PciDeviceManager$4$3(org.fenlario.pciDevice.PciDeviceManager$4 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
		this.outer = outer;
		this.trigger = trigger;
		super(backup, backups);
	}

	public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
		trigger.next();
	}
}

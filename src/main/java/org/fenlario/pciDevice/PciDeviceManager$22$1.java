/*
 * Completion that relays an asynchronous step's outcome to a workflow trigger: success advances
 * the flow and failure fails it with the same error code, with no aspect advice in between.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$22$1 extends Completion {
	final PciDeviceManager$22 this$1;
	private final FlowTrigger val$trigger;

	PciDeviceManager$22$1(PciDeviceManager$22 outer, AsyncBackup backup, AsyncBackup[] backups,
			FlowTrigger trigger) {
		this$1 = outer;
		val$trigger = trigger;
		super(backup, backups);
	}

	@Override
	public void success() {
		val$trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		val$trigger.fail(errorCode);
	}
}

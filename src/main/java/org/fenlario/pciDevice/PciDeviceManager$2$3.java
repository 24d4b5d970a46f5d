/*
 * Turns the error list captured at construction into one outcome for the flow trigger: with no
 * errors the flow advances, otherwise the flow fails.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$2$3 extends WhileDoneCompletion {
	final PciDeviceManager$2 this$1;
	private final FlowTrigger val$trigger;
	private final List val$errs;

	PciDeviceManager$2$3(PciDeviceManager$2 outer, AsyncBackup backup, AsyncBackup[] backups, List list,
			FlowTrigger trigger) {
		this$1 = outer;
		val$errs = list;
		val$trigger = trigger;
		super(backup, backups);
	}

	@Override
	public void done(ErrorCodeList errList) {
		// The ErrorCodeList argument is not consulted; only the captured list decides, and when it
		// holds several errors only the one at index 0 is reported.
		if (val$errs.isEmpty()) {
			val$trigger.next();
		} else {
			val$trigger.fail((ErrorCode) val$errs.get(0));
		}

	}
}

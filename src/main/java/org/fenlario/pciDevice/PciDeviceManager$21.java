/*
 * Workflow that detaches the listed PCI devices from a VM and then attaches them to the host,
 * ending in either the done handler or the error handler.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class PciDeviceManager$21 extends ShareFlow {
	final PciDeviceManager manager;
	private final APIDetachPciDeviceFromVmEvent event;
	private final APIDetachPciDeviceFromVmMsg msg;
	private final Completion completion;
	private final List pciUuids;

	PciDeviceManager$21(PciDeviceManager manager, List list, APIDetachPciDeviceFromVmEvent event,
			APIDetachPciDeviceFromVmMsg msg, Completion completion) {
		this.manager = manager;
		pciUuids = list;
		this.event = event;
		this.msg = msg;
		this.completion = completion;
		super();
	}

	@Override
	public void setup() {
		// Both flows get the same uuid list, and the detach flow is added first, so it runs before
		// the host attach.
		flow(manager.createDetachPciDeviceFromVmFlow(pciUuids));
		flow(manager.createAttachPciDeviceToHostFlow(pciUuids));
		// event is passed both as the handler's backup and as the event it publishes; the error
		// handler below is built the same way.
		done(new PciDeviceManager$21$1(this, event, new AsyncBackup[0], pciUuids, msg, event, completion));
		error(new PciDeviceManager$21$2(this, event, new AsyncBackup[0], event, completion));
	}
}

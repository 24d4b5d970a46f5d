/*
 * Done handler of the detach workflow: after the flows succeed it records the detach in the
 * database and adjusts the VM's PCI spec count. It then publishes the event with freshly read
 * inventory and reports success. handle runs the SetThreadContextAspect before advice and
 * AsyncBackupAspect around advice before reaching the static body.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;

class PciDeviceManager$21$1 extends FlowDoneHandler {
	final PciDeviceManager$21 this$1;
	private final Completion val$completion;
	private final APIDetachPciDeviceFromVmEvent val$event;
	private final List val$pciUuids;
	private final APIDetachPciDeviceFromVmMsg val$msg;

	PciDeviceManager$21$1(PciDeviceManager$21 outer, AsyncBackup backup, AsyncBackup[] backups, List list,
			APIDetachPciDeviceFromVmMsg msg, APIDetachPciDeviceFromVmEvent evt,
			Completion completion) {
		this$1 = outer;
		val$pciUuids = list;
		val$msg = msg;
		val$event = evt;
		val$completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(java.util.Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] { this, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new PciDeviceManager$21$1$AjcClosure1(args));
	}

	// Plain body of handle(), run inside AsyncBackupAspect.
	static final void handle_aroundBody0(PciDeviceManager$21$1 handler, Map data) {
		PciDeviceManager manager = handler.this$1.manager;
		// The database detach covers the whole captured uuid list, while the spec lookup and
		// inventory below use only the single device uuid in the message; the data map is not
		// read.
		manager.detachPciDeviceFromVmInDb(handler.val$pciUuids);

		VmInstancePciDeviceSpecRefVO specRef = SQL
				.New("select ref from VmInstancePciDeviceSpecRefVO ref, PciDeviceVO pci "
						+ "where ref.vmInstanceUuid = :vmUuid and pci.pciSpecUuid = ref.pciSpecUuid "
						+ "and pci.uuid = :pciUuid", VmInstancePciDeviceSpecRefVO.class)
								.param("vmUuid", handler.val$msg.getVmInstanceUuid())
								.param("pciUuid", handler.val$msg.getPciDeviceUuid()).find();
		// updatePcideviceNumber is called with "sub" only when a ref row matches and its count is
		// above zero, so a null result or a count of 0 skips it.
		if (specRef != null && specRef.getPciDeviceNumber() > 0) {
			manager.updatePcideviceNumber(specRef, "sub");
		}

		// The device is read back after the database update, so the published inventory reflects
		// the detach.
		handler.val$event.setInventory(
				PciDeviceInventory.valueOf(manager.dbf.findByUuid(handler.val$msg.getPciDeviceUuid(), PciDeviceVO.class)));
		manager.bus.publish(handler.val$event);

		// success runs only after the publish, so whatever follows the completion sees the event
		// already sent.
		handler.val$completion.success();
	}
}

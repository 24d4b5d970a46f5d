/*
 * Done handler for the VM-from-volume creation flow. It reads the resource spec from the flow's
 * data map, puts the created VM inventory on the API event and publishes it. handle runs the
 * thread-context before advice, then reaches handleDone through the AsyncBackupAspect around
 * advice.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeEvent;

class MevocoVmManagerImpl$3 extends FlowDoneHandler {
	final MevocoVmManagerImpl manager;

	private final APICreateVmInstanceFromVolumeEvent event;

	MevocoVmManagerImpl$3(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeEvent event) {
		super(backup, backups);
		this.manager = manager;
		this.event = event;
		HasThreadContextAspect
				.aspectOf()
				.
		ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(Map data) {
		Map map = data;
		SetThreadContextAspect
				.aspectOf()
				.
		ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		
		args[0] = this;
		args[1] = map;
		aspect.
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmManagerImpl$3$AjcClosure1(args));
	}

	static final void handleDone(MevocoVmManagerImpl$3 self_, Map data) {
		// Relies on a CreateVmFromVolumeResourceSpec stored under this key in the flow data; if
		// the entry is missing, spec is null and the next line throws.
		CreateVmFromVolumeResourceSpec spec = (CreateVmFromVolumeResourceSpec) data
				.get("VmInstanceFromVolumeSpec");
		self_.event.setInventory(spec.getVmInstance());
		self_.manager.bus.publish(self_.event);
	}
}

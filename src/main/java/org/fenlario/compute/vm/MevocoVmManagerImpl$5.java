/*
 * Done handler for the VM-from-volume-snapshot creation flow. It reads the resource spec from the
 * flow data, puts its VM inventory on the snapshot event and publishes it. handle applies the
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
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeSnapshotEvent;

class MevocoVmManagerImpl$5 extends FlowDoneHandler {
	final MevocoVmManagerImpl manager;

	private final APICreateVmInstanceFromVolumeSnapshotEvent event;

	MevocoVmManagerImpl$5(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeSnapshotEvent event) {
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
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmManagerImpl$5$AjcClosure1(args));
	}

	static final void handleDone(MevocoVmManagerImpl$5 self_, Map data) {
		// Reads the same VmInstanceFromVolumeSpec key and CreateVmFromVolumeResourceSpec type as
		// the volume flow; without that entry, spec is null and the next line throws.
		CreateVmFromVolumeResourceSpec spec = (CreateVmFromVolumeResourceSpec) data
				.get("VmInstanceFromVolumeSpec");
		self_.event.setInventory(spec.getVmInstance());
		self_.manager.bus.publish(self_.event);
	}
}

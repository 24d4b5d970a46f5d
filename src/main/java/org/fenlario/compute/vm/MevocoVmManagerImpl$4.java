/*
 * Error handler for the VM-from-volume creation flow that sets the flow's error code on the API
 * event and publishes it. handle runs the thread-context before advice. It then passes the
 * handler, error code and data map through the AsyncBackupAspect around advice, which reaches
 * handleError through the closure.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeEvent;

class MevocoVmManagerImpl$4 extends FlowErrorHandler {
	final MevocoVmManagerImpl manager;

	private final APICreateVmInstanceFromVolumeEvent event;

	MevocoVmManagerImpl$4(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromVolumeEvent event) {
		super(backup, backups);
		this.manager = manager;
		this.event = event;
		HasThreadContextAspect
				.aspectOf()
				.
		ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(ErrorCode errCode, Map data) {
		ErrorCode code = errCode;
		Map map = data;
		SetThreadContextAspect
				.aspectOf()
				.
		ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Three slots hold this handler, the error code and the data map, in the order the closure
		// reads them.
		Object[] args = new Object[3];
		
		args[0] = this;
		args[1] = code;
		args[2] = map;
		aspect.
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoVmManagerImpl$4$AjcClosure1(args));
	}

	static final void handleError(MevocoVmManagerImpl$4 self_, ErrorCode errCode, Map data) {
		self_.event.setError(errCode);
		self_.manager.bus.publish(self_.event);
	}
}

/*
 * Error handler of the detach workflow. It stores the failing error code on the shared detach
 * event, publishes that event on the manager's bus and then completes the caller's completion. The
 * same thread-context and AsyncBackupAspect advice as in the done handler run first.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$21$2 extends FlowErrorHandler {
	final PciDeviceManager$21 this$1;
	private final Completion val$completion;
	private final APIDetachPciDeviceFromVmEvent val$event;

	PciDeviceManager$21$2(PciDeviceManager$21 outer, AsyncBackup backup, AsyncBackup[] backups,
			APIDetachPciDeviceFromVmEvent event, Completion completion) {
		this$1 = outer;
		val$event = event;
		val$completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(ErrorCode errCode, java.util.Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// The closure reads the error code from slot 1 and the data map from slot 2, so this order
		// must be kept.
		Object[] args = new Object[] { this, errCode, data };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new PciDeviceManager$21$2$AjcClosure1(args));
	}

	// Plain body of handle(); the error travels in the event, so the completion still succeeds.
	static final void handle_aroundBody0(PciDeviceManager$21$2 handler, ErrorCode errCode, Map data) {
		// Setting the error before publishing means subscribers get the event already marked as
		// failed; the data map is not read.
		handler.val$event.setError(errCode);
		handler.this$1.manager.bus.publish(handler.val$event);
		handler.val$completion.success();
	}
}

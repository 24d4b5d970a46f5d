/*
 * Flow error handler for the IO thread pin request. It puts the flow's error code on the event and
 * publishes it, so the caller receives the failure instead of a result. Like the done handler, the
 * constructor calls the HasThreadContextAspect after advice. handle runs the
 * SetThreadContextAspect before advice, then passes itself, the error and the data map as a
 * closure to the AsyncBackupAspect around advice, which reaches handle_aroundBody0.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APISetVolumeIoThreadPinEvent;

class MevocoVolumeBase$7 extends FlowErrorHandler {
	MevocoVolumeBase$7(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APISetVolumeIoThreadPinEvent evt) {
		super(backup, backups);
		this.base = base;
		this.evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final MevocoVolumeBase base;

	private final APISetVolumeIoThreadPinEvent evt;

	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		// the actual body runs inside the AsyncBackup aspect
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, (new MevocoVolumeBase$7$AjcClosure1(( new Object[]{this,errCode,data}) )));
	}

	static final void handle_aroundBody0(MevocoVolumeBase$7 handler, ErrorCode errCode, Map data) {
		// The data map is ignored; only the error code reaches the event.
		handler.evt.setError(errCode);
		handler.base.bus.publish(handler.evt);
	}
}

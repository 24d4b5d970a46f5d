/*
 * Flow-done handler for setting an IO thread pin on a volume. It logs the volume, IO thread id,
 * pin and VM from the request, copies the thread id, pin and volume uuid into the event, and
 * publishes the event. The constructor calls the HasThreadContextAspect after advice. handle runs
 * the SetThreadContextAspect before advice, then sends the body through the AsyncBackupAspect
 * around advice via MevocoVolumeBase$6$AjcClosure1. The data map is never read.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.volume.APISetVolumeIoThreadPinEvent;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;

class MevocoVolumeBase$6 extends FlowDoneHandler {
	MevocoVolumeBase$6(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APISetVolumeIoThreadPinMsg msg, APISetVolumeIoThreadPinEvent evt) {
		super(backup, backups);
		this.base = base;
		this.msg = msg;
		this.evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	final MevocoVolumeBase base;

	private final APISetVolumeIoThreadPinMsg msg;

	private final APISetVolumeIoThreadPinEvent evt;

	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		// the actual body runs inside the AsyncBackup aspect
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, (new MevocoVolumeBase$6$AjcClosure1(( new Object[]{this,data}) )));
	}

	static final void handle_aroundBody0(MevocoVolumeBase$6 handler, Map data) {
		// The event is filled from the request rather than from the flow data, so it reports the
		// values that were asked for.
		MevocoVolumeBase.logger.info(String.format("set vol[%s] iothread[%d] pin[%s] on VM[%s] successfully", handler.msg.getVolumeUuid(), handler.msg.getIoThreadId(), handler.msg.getPin(), handler.msg.getVmUuid()));

		handler.evt.setIoThreadId(handler.msg.getIoThreadId());
		handler.evt.setPin(handler.msg.getPin());
		handler.evt.setVolumeUuid(handler.msg.getVolumeUuid());
		handler.base.bus.publish(handler.evt);
	}
}

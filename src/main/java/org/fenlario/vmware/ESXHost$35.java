/*
 * Flow-done callback that answers a StartVmOnHypervisorMsg with its prepared reply once the start
 * workflow succeeds. handle applies the thread-context before advice, then puts itself and the
 * data map into an array. It hands a closure over that array to the async-backup around advice,
 * which reaches handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;

class ESXHost$35 extends FlowDoneHandler {
	final ESXHost host;
	private final StartVmOnHypervisorMsg msg;
	private final StartVmOnHypervisorReply reply;

	ESXHost$35(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, StartVmOnHypervisorMsg msg,
			StartVmOnHypervisorReply reply) {
		super(backup, backups);
		this.host = host;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		// the actual body runs through the async-backup aspect via the closure
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot order (handler, map) must match what ESXHost$35$AjcClosure1 reads back.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$35$AjcClosure1(os));
	}

	static final void handle_aroundBody0(ESXHost$35 handler, Map data) {
		// The data map is ignored and no error is set, so the reply goes out with the content the
		// caller gave it.
		handler.host.bus.reply(handler.msg, handler.reply);
	}

}

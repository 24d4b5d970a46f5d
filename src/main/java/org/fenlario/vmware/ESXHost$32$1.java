/*
 * Bus callback for the VNC-port allocation request sent by ESXHost$32. run applies the
 * thread-context before advice, then goes through the async-backup around advice to
 * run_aroundBody0. That body either fails the flow trigger or stores the allocated port in the
 * shared VncSettings and advances the flow. Either way it calls the trigger exactly once per
 * reply.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$32$1 extends CloudBusCallBack {
	final ESXHost$32 flow;
	private final FlowTrigger trigger;
	/**
	 * Settings object shared with the enclosing flow; the port written here is seen by any code
	 * that holds this same instance.
	 */
	private final VMwareHelper.VncSettings vs;

	ESXHost$32$1(ESXHost$32 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger,
			VMwareHelper.VncSettings settings) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		this.vs = settings;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs through the async-backup aspect via the closure
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHost$32$1$AjcClosure1(os));
	}

	static final void run_aroundBody0(ESXHost$32$1 callback, MessageReply reply) {
		// On failure the settings are left untouched and the reply's error is passed to the flow;
		// the return stops next() from also running.
		if (!reply.isSuccess()) {
			callback.trigger.fail(reply.getError());
			return;
		}

		// A successful reply is cast to AllocateVncPortReply; any other reply type throws
		// ClassCastException here.
		AllocateVncPortReply r = (AllocateVncPortReply) reply.castReply();
		// The port is stored before trigger.next(), so later flows already see the allocated
		// value.
		callback.vs.setPort(r.getPort());
		callback.trigger.next();
	}

}

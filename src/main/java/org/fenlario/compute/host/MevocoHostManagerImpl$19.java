/*
 * Answers an API request for a host's NUMA topology once the host agent replies. run sets the
 * thread context and goes through the async backup around advice to run_aroundBody0, which fills
 * the prepared event and publishes it. On success, the topology comes from
 * impl.dealNumaTopologyWithVms, given the host uuid and the agent's NUMA data, and the event also
 * gets the host uuid and name. On failure, only the agent's error is set.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIGetHostNUMATopologyEvent;
import org.fenlario.header.host.APIGetHostNUMATopologyMsg;
import org.fenlario.header.host.GetHostNumaTopologyReply;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$19 extends CloudBusCallBack {
	final MevocoHostManagerImpl impl;
private final APIGetHostNUMATopologyEvent evt;
	private final APIGetHostNUMATopologyMsg msg;
	private final HostVO host;
	MevocoHostManagerImpl$19(MevocoHostManagerImpl impl, AsyncBackup arg0, AsyncBackup[] arg1, APIGetHostNUMATopologyEvent event, APIGetHostNUMATopologyMsg msg, HostVO vo) {
		super(arg0, arg1);
		this.impl = impl;
		this.evt = event;
		this.msg = msg;
		this.host = vo;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply kreply) {
		// the actual handling runs in run_aroundBody0 through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = kreply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$19$AjcClosure1(args));
	}

	static final void run_aroundBody0(MevocoHostManagerImpl$19 ajc$this, MessageReply kreply) {
		if (!kreply.isSuccess()) {
			ajc$this.evt.setError(kreply.getError());
		} else {
			GetHostNumaTopologyReply rpy = (GetHostNumaTopologyReply) kreply;
			ajc$this.evt.setTopology(ajc$this.impl.dealNumaTopologyWithVms(ajc$this.msg.getHostUuid(), rpy.getNuma()));
			ajc$this.evt.setUuid(ajc$this.msg.getHostUuid());
			ajc$this.evt.setName(ajc$this.host.getName());
		}

		// The event is published on both branches, so the API caller always receives either the
		// topology or the error.
		ajc$this.impl.bus.publish(ajc$this.evt);
	}
}

/*
 * Handles the host agent's NUMA topology reply for a compute resource allocation request and turns
 * it into vCPU-to-pCPU pins. run only sets the thread context and hands itself and the reply to
 * the async backup around advice, which reaches run_aroundBody0 through AjcClosure1. That body
 * checks the reply, builds an allocation strategy by name, calls prepareAllocate and then
 * allocate, and answers the original message. Every return path sends exactly one bus reply and
 * then calls completion.done(), so the caller's completion is released whatever the outcome.
 */
package org.fenlario.compute.host;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.host.AllocateHostComputeResourceMsg;
import org.fenlario.header.host.AllocateHostComputeResourceReply;
import org.fenlario.header.host.GetHostNumaTopologyReply;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$18 extends CloudBusCallBack {
	final MevocoHostManagerImpl impl;
private final AllocateHostComputeResourceReply reply;
	private final HostVO host;
	private final AllocateHostComputeResourceMsg msg;
	private final NoErrorCompletion completion;
	MevocoHostManagerImpl$18(MevocoHostManagerImpl impl, AsyncBackup arg0, AsyncBackup[] arg1, AllocateHostComputeResourceReply reply, HostVO vo, AllocateHostComputeResourceMsg msg, NoErrorCompletion completion) {
		super(arg0, arg1);
		this.impl = impl;
		this.reply = reply;
		this.host = vo;
		this.msg = msg;
		this.completion = completion;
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
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$18$AjcClosure1(args));
	}

	static final void run_aroundBody0(MevocoHostManagerImpl$18 ajc$this, MessageReply kreply) {
		if (kreply.isSuccess()) {
			// The cast assumes that a successful reply to this request is a
			// GetHostNumaTopologyReply.
			GetHostNumaTopologyReply rpy = (GetHostNumaTopologyReply) kreply;

			// A missing NUMA list is reported as a retryable error instead of being handed to the
			// strategy.
			if (rpy.getNuma() == null) {
				ErrorCode err = Platform.err(SysErrors.OPERATION_ERROR, "Temporarily unable to obtain NUMA info on Host[%s], please retry later.", ajc$this.host.getUuid());
				ajc$this.reply.setError(err);
				ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
				ajc$this.completion.done();
				return;
			}

			HostResourceAllocationStrategy strategyObj;
			try {
				// The strategy name is capitalized before lookup, so "foo" is requested as "Foo".
				// An unknown name surfaces as ClassNotFoundException and becomes an error reply.
				strategyObj = HostResourceAllocationStrategyFactory.getInstance(StringUtils.capitalize(ajc$this.msg.getStrategy()));
			} catch (ClassNotFoundException e) {
				ErrorCode err = Platform.err(SysErrors.OPERATION_ERROR, "Not found strategy[%s] that you request.", ajc$this.msg.getStrategy());
				ajc$this.reply.setError(err);
				ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
				ajc$this.completion.done();
				return;
			}


			strategyObj.setHostUuid(ajc$this.msg.getHostUuid());
			strategyObj.setNumaNodes(rpy.getNuma());
			strategyObj.setScene(ajc$this.msg.getScene());
			strategyObj.prepareAllocate();

			// Cyclic distribution is turned off only for the "performance" scene; any other scene,
			// including null, keeps it on.
			boolean cyclicDistribution = true;
			if ("performance".equals(ajc$this.msg.getScene())) {
				cyclicDistribution = false;
			}
			strategyObj.allocate(ajc$this.msg.getVcpu(), ajc$this.msg.getMemSize(), cyclicDistribution);

			List<String> pCPUs = strategyObj.getNewAllocatedCPUs();
			// An empty list from getNewAllocatedCPUs is taken to mean that the host could not meet
			// the vCPU and memory request.
			if (pCPUs.isEmpty()) {
				ErrorCode err = Platform.err(SysErrors.OPERATION_ERROR, "Not enough resource on Host[%s].", ajc$this.host.getUuid());
				ajc$this.reply.setError(err);
				ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
				ajc$this.completion.done();
				return;
			}

			List<Map<String, String>> pins = new ArrayList<>();
			// vCPU numbers are assigned in list order starting from 0. For example, pCPUs
			// ["4","7"] give the pins {vCPU 0, pCPU 4} and {vCPU 1, pCPU 7}.
			int vCPU = 0;
			for (String pCPU : pCPUs) {
				pins.add(ImmutableMap.of("vCPU", String.valueOf(vCPU++), "pCPU", pCPU));
			}

			ajc$this.reply.setPins(pins);
			ajc$this.reply.setHostName(ajc$this.host.getName());
			ajc$this.reply.setHostUuid(ajc$this.msg.getUuid());
		} else {
			// A failed agent call passes its error through unchanged and falls through to the
			// shared reply below.
			ajc$this.reply.setError(kreply.getError());
		}

		ajc$this.impl.bus.reply(ajc$this.msg, ajc$this.reply);
		ajc$this.completion.done();
	}
}

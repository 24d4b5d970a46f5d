/*
 * Completion that answers a detach-volume request by sending its reply on the host's bus, marking
 * the reply with the error code on failure. Both success and fail first run the thread-context
 * before-advice and then pass through two nested around-advice stages. The AsyncBackup stage
 * proceeds into the aroundBody2 or aroundBody6 method, which wraps the CompletionSingleCall stage,
 * whose closure finally runs the body that replies. The msg and reply fields are fixed at
 * construction and shared by both paths.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorMsg;
import org.fenlario.header.vm.DetachVolumeFromVmOnHypervisorReply;

class ESXHost$8 extends Completion {

	/**
	 * Owning host; only its bus is used here, to send the reply.
	 */
	final ESXHost host;
	private final DetachVolumeFromVmOnHypervisorMsg msg;
	/**
	 * Sent on both paths; fail sets the error on this same object first.
	 */
	private final DetachVolumeFromVmOnHypervisorReply reply;

	ESXHost$8(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, DetachVolumeFromVmOnHypervisorMsg msg, DetachVolumeFromVmOnHypervisorReply reply) {
		super(backup, backups);
		this.host = host;
		this.msg = msg;
		this.reply = reply;
		// The thread-context after-advice runs once every field is assigned, so it sees a fully
		// built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// runs the body through the AsyncBackup advice, then the CompletionSingleCall advice
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$8$AjcClosure3(os));
	}

	static final void success_aroundBody0(ESXHost$8 completion) {
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	static final void success_aroundBody2(ESXHost$8 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ESXHost$8$AjcClosure1(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 is the completion and slot 1 the error code, which the closures later read back
		// from their state.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$8$AjcClosure7(os));
	}

	static final void fail_aroundBody4(ESXHost$8 completion, ErrorCode errorCode) {
		completion.reply.setError(errorCode);
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	static final void fail_aroundBody6(ESXHost$8 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = completion;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ESXHost$8$AjcClosure5(os));
	}
}

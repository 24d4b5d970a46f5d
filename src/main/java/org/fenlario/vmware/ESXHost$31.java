/*
 * Completion that answers a StartVmOnHypervisorMsg over the host's bus with the reply object it
 * was given. success goes from the async-backup advice through AjcClosure3 to success_aroundBody2.
 * That method wraps AjcClosure1 in the single-call aspect, which leads to success_aroundBody0 and
 * sends the reply as it is. fail follows the matching path: AjcClosure7, fail_aroundBody6,
 * AjcClosure5, then fail_aroundBody4. That last method writes the error code into the reply before
 * sending it.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorReply;

class ESXHost$31 extends Completion {
	final ESXHost host;
	/**
	 * The request being answered; both bodies use it as the target of bus.reply.
	 */
	private final StartVmOnHypervisorMsg msg;
	/**
	 * Reply object filled by the caller and sent as is on success; on failure its error is set
	 * first, so it must not be shared with another pending reply.
	 */
	private final StartVmOnHypervisorReply reply;

	ESXHost$31(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, StartVmOnHypervisorMsg msg,
			StartVmOnHypervisorReply reply) {
		super(backup, backups);
		this.host = host;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// the actual body runs through the async-backup and single-call aspects via the closures
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$31$AjcClosure3(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$31$AjcClosure7(os));
	}

	static final void success_aroundBody0(ESXHost$31 completion) {
		// No error is set, so the reply carries whatever the caller put into it.
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	/**
	 * Reached from AjcClosure3 inside the async-backup advice; wraps AjcClosure1 in the
	 * single-call aspect before the reply is sent.
	 */
	static final void success_aroundBody2(ESXHost$31 o) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = o;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o,
				new ESXHost$31$AjcClosure1(os));
	}

	static final void fail_aroundBody4(ESXHost$31 completion, ErrorCode errorCode) {
		// The error must be set before bus.reply, because the reply is sent at once and carries
		// its state at that moment.
		completion.reply.setError(errorCode);
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	/**
	 * Reached from AjcClosure7; wraps AjcClosure5 in the single-call aspect, carrying the error
	 * code in slot 1.
	 */
	static final void fail_aroundBody6(ESXHost$31 o, ErrorCode code) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = o;
		os[1] = code;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o,
				new ESXHost$31$AjcClosure5(os));
	}

}

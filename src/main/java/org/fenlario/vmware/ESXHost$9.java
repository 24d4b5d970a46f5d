/*
 * Completion that answers an attach-volume request on the host's bus. On success it first calls
 * ESXHost.updateVolumeInstallPath with the held vcs list and service instance, then sends the
 * reply; on failure it sets the error code on the reply and sends it. Each path runs the
 * thread-context before-advice and then the AsyncBackup around-advice. That advice's closure calls
 * the aroundBody2 or aroundBody6 method, which wraps the CompletionSingleCall around-advice, whose
 * closure runs the body.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorMsg;
import org.fenlario.header.vm.AttachVolumeToVmOnHypervisorReply;

class ESXHost$9 extends Completion {

	final ESXHost host;
	/**
	 * Raw list handed unchanged, together with si, to ESXHost.updateVolumeInstallPath on success.
	 */
	private final List vcs;
	private final com.vmware.vim25.mo.ServiceInstance si;
	private final AttachVolumeToVmOnHypervisorMsg msg;
	private final AttachVolumeToVmOnHypervisorReply reply;

	ESXHost$9(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, List vcs, com.vmware.vim25.mo.ServiceInstance si, AttachVolumeToVmOnHypervisorMsg msg, AttachVolumeToVmOnHypervisorReply reply) {
		super(backup, backups);
		this.host = host;
		this.vcs = vcs;
		this.si = si;
		this.msg = msg;
		this.reply = reply;
		// Runs after every field is set, so the thread-context advice sees the completed object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// runs the body through the AsyncBackup advice, then the CompletionSingleCall advice
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$9$AjcClosure3(os));
	}

	static final void success_aroundBody0(ESXHost$9 completion) {
		// The install-path update happens before the reply; if it throws, this body sends no
		// reply.
		ESXHost.updateVolumeInstallPath(completion.vcs, completion.si);
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	static final void success_aroundBody2(ESXHost$9 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ESXHost$9$AjcClosure1(os));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 1 carries the error code; the closures read it back from their state at index 1.
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$9$AjcClosure7(os));
	}

	static final void fail_aroundBody4(ESXHost$9 completion, ErrorCode errorCode) {
		// The error must be set before the reply goes out, otherwise the sent reply carries no
		// error.
		completion.reply.setError(errorCode);
		completion.host.bus.reply(completion.msg, completion.reply);
	}

	static final void fail_aroundBody6(ESXHost$9 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = completion;
		os[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ESXHost$9$AjcClosure5(os));
	}
}

/*
 * Completion for the deleteProvisionIp call made by BaremetalHostImpl$13; it advances or fails
 * that flow's FlowTrigger. success and fail each apply the thread-context before advice and then
 * wrap themselves for AsyncBackupAspect. Once that advice proceeds, the closure calls
 * successSingleCall or failSingleCall, which wrap the completion again for
 * CompletionSingleCallAspect. Only that aspect's proceed reaches successNext or failTrigger, so in
 * both paths the AsyncBackupAspect advice surrounds the single-call one.
 */
package org.fenlario.baremetal.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BaremetalHostImpl$13$1 extends Completion {
	final BaremetalHostImpl$13 flow;
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// A one-slot array: the success closures read only the completion, from index 0.
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new BaremetalHostImpl$13$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode err) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = err;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new BaremetalHostImpl$13$1$AjcClosure7(args));
	}

	private final FlowTrigger trigger;
	/**
	 * BaremetalHostImpl$13 passes its FlowTrigger both as backup, which goes to Completion, and as
	 * trigger.
	 */
	BaremetalHostImpl$13$1(BaremetalHostImpl$13 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		flow = outer;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void successNext(BaremetalHostImpl$13$1 completion) {
		// Moves the flow to its next step; nothing else is done here after deleteProvisionIp
		// succeeds.
		completion.trigger.next();
	}

	static final void successSingleCall(BaremetalHostImpl$13$1 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new BaremetalHostImpl$13$1$AjcClosure1(args));
	}

	static final void failTrigger(BaremetalHostImpl$13$1 completion, ErrorCode err) {
		completion.trigger.fail(err);
	}

	static final void failSingleCall(BaremetalHostImpl$13$1 completion, ErrorCode err) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = err;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new BaremetalHostImpl$13$1$AjcClosure5(args));
	}
}

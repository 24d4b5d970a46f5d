/*
 * Chain task that performs the cache-building work for one templated VM inside a workflow step.
 * run passes through SetThreadContextAspect's before advice, AsyncBackupAspect's around advice
 * (closure AjcClosure3 to run_aroundBody2) and LogSafeAspect's around advice (closure AjcClosure1
 * to run_aroundBody0). The real body hands the chunk to the enclosing manager together with a
 * completion that later advances this chain and the flow trigger.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;

class MevocoManagerImpl$53$1 extends ChainTask {
	final MevocoManagerImpl$53 outer;
	private final APICreateVmInstanceFromTemplatedVmInstanceMsg msg;
	private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
	private final FlowTrigger trigger;
	
	@Override
	public String getName() {
		// For a uuid abc the name is create-cache-for-templated-vm-abc, so every task for the same
		// templated VM gets the same name.
		return String.format("create-cache-for-templated-vm-%s", msg.getTemplatedVmInstanceUuid());
	}
	
	@Override
	public String getSyncSignature() {
		// Using the name as the sync signature gives all tasks for one templated VM uuid the same
		// signature.
		return getName();
	}

	MevocoManagerImpl$53$1(MevocoManagerImpl$53 outer, AsyncBackup backup, AsyncBackup[] backups, APICreateVmInstanceFromTemplatedVmInstanceMsg msg, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk, FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.msg = msg;
		this.chunk = chunk;
		this.trigger = trigger;
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			// The finally block makes PassMaskWordsAspect's after advice run even when the
			// thread-context advice throws.
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	@Override
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		// the actual body runs through the woven around-advice chain
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new MevocoManagerImpl$53$1$AjcClosure3(args));
	}

	static final void run_aroundBody0(MevocoManagerImpl$53$1 self, SyncTaskChain chain) {
		// The new completion takes the flow trigger as its backup and the chain as its extra
		// backup, and keeps both so it can advance them.
		MevocoManagerImpl.access$15(self.outer.outer, self.chunk,
				new MevocoManagerImpl$53$1$1(self, self.trigger, new AsyncBackup[]{chain}, chain, self.trigger));
	}

	static final void run_aroundBody2(MevocoManagerImpl$53$1 self, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = chain;
		// LogSafeAspect's around advice wraps the call that reaches run_aroundBody0 through
		// AjcClosure1.
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new MevocoManagerImpl$53$1$AjcClosure1(args));
	}
}

/*
 * Queues a single VM registration from metadata as a chain task and starts it. run() applies
 * thread-context advice, then AsyncBackupAspect advice around runLogSafe. runLogSafe applies
 * LogSafeAspect advice around doRun. doRun passes the message to vmManager.registerVmFromMetadata
 * together with a RegisterVmCompletion, which publishes the API event and calls chain.next().
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataEvent;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

// Aspect advice is applied explicitly: thread context, async backup, then log-safe around the body
class RegisterVmChainTask extends ChainTask {
	/**
	 * Package-visible because RegisterVmCompletion reaches the bus through task.vmManager.
	 */
	final MevocoVmManagerImpl vmManager;
	private final APIRegisterVmInstanceFromMetadataMsg msg;
	private final APIRegisterVmInstanceFromMetadataEvent event;

	RegisterVmChainTask(MevocoVmManagerImpl vmManager, AsyncBackup backup, AsyncBackup[] backups,
	                    APIRegisterVmInstanceFromMetadataMsg msg,
	                    APIRegisterVmInstanceFromMetadataEvent event) {
		super(backup, backups);
		this.vmManager = vmManager;
		this.msg = msg;
		this.event = event;
		// The finally block makes the PassMaskWordsAspect advice run even if the thread-context
		// advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	@Override
	public String getSyncSignature() {
		return "register-vm-from-metadata-" + msg.getMetadataPath();
	}

	@Override
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Captures this task and the chain so the advice chain can reach doRun with the same
		// chain.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new RegisterVmLogSafeClosure(new Object[]{this, chain}));
	}

	@Override
	public String getName() {
		return "register-vm-from-metadata";
	}

	static final void doRun(RegisterVmChainTask task, SyncTaskChain chain) {
		// The chain is both the completion's only backup and the chain it releases; this method
		// never calls chain.next() itself.
		task.vmManager.registerVmFromMetadata(task.msg,
				new RegisterVmCompletion(task, task.msg, new AsyncBackup[]{chain}, task.event, chain));
	}

	static final void runLogSafe(RegisterVmChainTask task, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		// Innermost advice layer; doRun runs only through this closure.
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
				new RegisterVmDoRunClosure(new Object[]{task, chain}));
	}
}

/*
 * Reports the result of registering a VM from metadata back to the API caller and releases the
 * task chain. success() and fail() each run thread-context advice and then hand a closure to
 * AsyncBackupAspect advice. That closure calls completeSuccess or completeFailure, which wrap
 * publishSuccess or publishFailure in CompletionSingleCallAspect advice. Both publish steps write
 * to the shared event, publish it on the bus and call chain.next(), so the two paths end the chain
 * task the same way.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataEvent;
import org.fenlario.header.vm.VmInstanceInventory;

// Aspect advice is applied explicitly: thread context, async backup, then single-call guard around the body
class RegisterVmCompletion extends ReturnValueCompletion<VmInstanceInventory> {
	/**
	 * Package-visible so the static helpers can reach vmManager.bus through it when publishing.
	 */
	final RegisterVmChainTask task;
	private final APIRegisterVmInstanceFromMetadataEvent event;
	private final SyncTaskChain chain;

	RegisterVmCompletion(RegisterVmChainTask task, AsyncBackup backup, AsyncBackup[] backups,
	                     APIRegisterVmInstanceFromMetadataEvent event, SyncTaskChain chain) {
		super(backup, backups);
		this.task = task;
		this.event = event;
		this.chain = chain;
		// Runs the HasThreadContextAspect after-advice only once every field is assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(VmInstanceInventory inv) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 is this completion and slot 1 the inventory; the closure reads slot 1 and takes
		// the completion from the advice's arguments.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new RegisterVmCompleteSuccessClosure(new Object[]{this, inv}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new RegisterVmCompleteFailureClosure(new Object[]{this, errorCode}));
	}

	static final void publishSuccess(RegisterVmCompletion completion, VmInstanceInventory inv) {
		completion.event.setInventory(inv);
		// On both the success and failure paths the publish comes before chain.next(), so the task
		// chain moves on only after the event has gone out.
		completion.task.vmManager.bus.publish(completion.event);
		completion.chain.next();
	}

	/**
	 * Reached from the AsyncBackupAspect closure; it routes publishing through the single-call
	 * guard that the class comment describes.
	 */
	static final void completeSuccess(RegisterVmCompletion completion, VmInstanceInventory inv) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
				new RegisterVmPublishSuccessClosure(new Object[]{completion, inv}));
	}

	static final void publishFailure(RegisterVmCompletion completion, ErrorCode errorCode) {
		// The same event object carries either an inventory or an error, never both from this
		// class.
		completion.event.setError(errorCode);
		completion.task.vmManager.bus.publish(completion.event);
		completion.chain.next();
	}

	/**
	 * Mirrors completeSuccess for the error path, passing the ErrorCode through captured state.
	 */
	static final void completeFailure(RegisterVmCompletion completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
				new RegisterVmPublishFailureClosure(new Object[]{completion, errorCode}));
	}
}

/*
 * Completion for the cleanup barrier step of a cleanup-all metadata request. On success it hands
 * the new token back to manager.dispatchCleanupAllSafely with the final flag set to true. On
 * failure it records one cause for each target's primary storage and publishes the event. Each
 * callback first runs the thread-context before advice. It then goes through the AsyncBackupAspect
 * around advice and, inside that, the CompletionSingleCallAspect around advice before the static
 * body runs.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataEvent;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataMsg;

class MevocoVmManagerImpl$18
		extends ReturnValueCompletion<VmMetadataDirtyMarker.CleanupBarrierToken> {
	final MevocoVmManagerImpl manager;
	private final APICleanupAllVmInstanceMetadataMsg msg;
	private final APICleanupAllVmInstanceMetadataEvent evt;
	/**
	 * Cleanup targets of this request; handleFail casts each element to VmMetadataCleanupTarget
	 * and reads its primaryStorageUuid.
	 */
	private final List targets;
	/**
	 * Map from primary storage uuid to failure cause, kept by reference, so entries put here also
	 * show through any other reference to the same map.
	 */
	private final Map failedPsCauses;
	private final int totalTargetedPrimaryStorages;

	MevocoVmManagerImpl$18(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
			APICleanupAllVmInstanceMetadataMsg msg, APICleanupAllVmInstanceMetadataEvent evt,
			List targets, Map failedPsCauses, int totalTargetedPrimaryStorages) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.evt = evt;
		this.targets = targets;
		this.failedPsCauses = failedPsCauses;
		this.totalTargetedPrimaryStorages = totalTargetedPrimaryStorages;
		// The thread-context after advice runs as the last step of construction, once every field
		// is set.
		HasThreadContextAspect
				.aspectOf()
				.
		ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(VmMetadataDirtyMarker.CleanupBarrierToken retryToken) {
		VmMetadataDirtyMarker.CleanupBarrierToken token = retryToken;
		SetThreadContextAspect
				.aspectOf()
				.
		ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this callback and slot 1 the token; the closure reads the token back from
		// slot 1.
		Object[] args = new Object[2];
		
		args[0] = this;
		args[1] = token;
		aspect.
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MevocoVmManagerImpl$18$AjcClosure3(
				args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		ErrorCode code = errorCode;
		SetThreadContextAspect
				.aspectOf()
				.
		ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		
		args[0] = this;
		args[1] = code;
		aspect.
		ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MevocoVmManagerImpl$18$AjcClosure7(
				args));
	}

	static final void dispatchSuccess(MevocoVmManagerImpl$18 self_,
			VmMetadataDirtyMarker.CleanupBarrierToken retryToken) {
		// Hands all captured request state back to the manager with the new token and the final
		// flag set to true.
		self_.manager.dispatchCleanupAllSafely
				(self_.msg, self_.evt, self_.targets, self_.failedPsCauses, self_.totalTargetedPrimaryStorages, retryToken, true);
	}

	static final void completeSuccess(MevocoVmManagerImpl$18 self_, VmMetadataDirtyMarker.CleanupBarrierToken token) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		
		args[0] = self_;
		args[1] = token;
		aspect.
		ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self_, new MevocoVmManagerImpl$18$AjcClosure1(
				args));
	}

	// Marks every targeted primary storage as failed and publishes the result
	static final void handleFail(MevocoVmManagerImpl$18 self_, ErrorCode errorCode) {
		// One cause string is built and shared by every target, with the error code's string form
		// appended.
		String cause = String.format("failed to reacquire cleanup barrier after generation reconciliation: %s",
				errorCode);
		// A put replaces any earlier cause for the same uuid, so targets on one primary storage
		// leave a single entry; with no targets the map is left unchanged.
		self_.targets.forEach(
				(Consumer<MevocoVmManagerImpl.VmMetadataCleanupTarget>) target -> self_.failedPsCauses.put
						(target.primaryStorageUuid, cause)
		);
		// The result is set on the event before publishing, so the published event carries the
		// final per-storage outcome.
		self_.manager.setCleanupAllResult(self_.evt, self_.failedPsCauses, self_.totalTargetedPrimaryStorages);
		self_.manager.bus.publish(self_.evt);
	}

	static final void completeFail(MevocoVmManagerImpl$18 self_, ErrorCode code) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		
		args[0] = self_;
		args[1] = code;
		aspect.
		ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self_, new MevocoVmManagerImpl$18$AjcClosure5(
				args));
	}
}

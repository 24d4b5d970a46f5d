/*
 * Completion for the same cleanup-all barrier step as $18, but with no advice around its
 * callbacks. success re-dispatches the cleanup through manager.dispatchCleanupAllSafely with the
 * returned token and the flag true. fail records one shared cause against every target's primary
 * storage, sets the result on the event and publishes it.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;

import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataEvent;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataMsg;

class MevocoVmManagerImpl$20
		extends ReturnValueCompletion<VmMetadataDirtyMarker.CleanupBarrierToken> {

	final MevocoVmManagerImpl manager;

	private final APICleanupAllVmInstanceMetadataMsg msg;
	private final APICleanupAllVmInstanceMetadataEvent evt;
	private final List<MevocoVmManagerImpl.VmMetadataCleanupTarget> targets;
	private final Map<String, String> failedPsCauses;
	private final int totalTargetedPrimaryStorages;

	MevocoVmManagerImpl$20(MevocoVmManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
			APICleanupAllVmInstanceMetadataMsg msg, APICleanupAllVmInstanceMetadataEvent evt,
			List<MevocoVmManagerImpl.VmMetadataCleanupTarget> targets, Map<String, String> failedPsCauses, int totalTargetedPrimaryStorages) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.evt = evt;
		this.targets = targets;
		this.failedPsCauses = failedPsCauses;
		this.totalTargetedPrimaryStorages = totalTargetedPrimaryStorages;
	}

	@Override
	public void success(VmMetadataDirtyMarker.CleanupBarrierToken retryToken) {
		manager.dispatchCleanupAllSafely(msg, evt, targets, failedPsCauses, totalTargetedPrimaryStorages, retryToken, true);
	}

	@Override
	public void fail(ErrorCode errorCode) {
		String cause = String.format(
				"failed to reacquire cleanup barrier after generation reconciliation: %s",
				errorCode);
		// Targets on the same primary storage collapse into one entry, since put overwrites by
		// uuid.
		targets.forEach(target -> failedPsCauses.put(target.primaryStorageUuid, cause));
		// The result is set before publish, so the event that is sent carries it.
		manager.setCleanupAllResult(evt, failedPsCauses, totalTargetedPrimaryStorages);
		manager.bus.publish(evt);
	}
}

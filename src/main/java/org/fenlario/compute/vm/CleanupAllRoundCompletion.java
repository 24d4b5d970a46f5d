/*
 * Holds the state of one bulk cleanup round and, when the round's loop reports done, passes all of
 * it unchanged to the manager. done wraps the work in AsyncBackupAspect's around advice via the
 * closure, which calls handleDone. handleDone ignores the ErrorCodeList and relies on the maps
 * that the per-storage reply callbacks filled. Whether to retry, finish or fail is therefore left
 * entirely to handleCleanupAllRound.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;

import org.fenlario.compute.vm.metadata.dirty.VmMetadataDirtyMarker;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataEvent;
import org.fenlario.header.vm.APICleanupAllVmInstanceMetadataMsg;

/**
 * One round of the global bulk cleanup. When all targets of the round
 * have replied, the round result is handed to handleCleanupAllRound.
 */
class CleanupAllRoundCompletion extends WhileDoneCompletion {
    private final MevocoVmManagerImpl manager;
    private final APICleanupAllVmInstanceMetadataMsg msg;
    private final APICleanupAllVmInstanceMetadataEvent evt;
    /**
     * Targets of this round, forwarded to the manager unchanged.
     */
    private final List targets;
    /**
     * Map from primary storage UUID to failure cause, filled by the reply callbacks before done
     * fires.
     */
    private final Map failedPsCauses;
    // Generation reported by storages that skipped the cleanup, keyed by
    // primary storage UUID.
    private final Map skippedPsGenerations;
    /**
     * Count of targeted primary storages, carried separately from targets and forwarded as is.
     */
    private final int totalTargetedPrimaryStorages;
    /**
     * Barrier token from the dirty marker, carried through to the manager with the round result.
     */
    private final VmMetadataDirtyMarker.CleanupBarrierToken token;
    /**
     * True when this round is a retry after generation reconciliation; the first dispatch from
     * CleanupAllSuccessCompletion passes false.
     */
    private final boolean retriedAfterGenerationReconciliation;

    CleanupAllRoundCompletion(MevocoVmManagerImpl manager, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, APICleanupAllVmInstanceMetadataMsg msg,
                              APICleanupAllVmInstanceMetadataEvent evt,
                              List targets,
                              Map failedPsCauses,
                              Map skippedPsGenerations,
                              int totalTargetedPrimaryStorages,
                              VmMetadataDirtyMarker.CleanupBarrierToken token,
                              boolean retriedAfterGenerationReconciliation) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.msg = msg;
        this.evt = evt;
        this.targets = targets;
        this.failedPsCauses = failedPsCauses;
        this.skippedPsGenerations = skippedPsGenerations;
        this.totalTargetedPrimaryStorages = totalTargetedPrimaryStorages;
        this.token = token;
        this.retriedAfterGenerationReconciliation = retriedAfterGenerationReconciliation;
        // Applies HasThreadContextAspect's after-advice once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new CleanupAllRoundCompletion$AjcClosure1(os));
    }

    /**
     * errorCodeList is not read: failures reach the manager only through failedPsCauses and
     * skippedPsGenerations.
     */
    static final void handleDone(CleanupAllRoundCompletion completion, ErrorCodeList errorCodeList) {
        completion.manager.handleCleanupAllRound(completion.msg, completion.evt, completion.targets,
                completion.failedPsCauses, completion.skippedPsGenerations,
                completion.totalTargetedPrimaryStorages, completion.token,
                completion.retriedAfterGenerationReconciliation);
    }
}

/*
 * Bridges the barrier step to the first cleanup round. success and fail each apply a
 * thread-context before-advice, then pass through two layers of around advice. AsyncBackupAspect,
 * via Closure3 or Closure7, reaches runSuccessOnce or failOnce. These go through
 * CompletionSingleCallAspect, via Closure1 or Closure5, to dispatchCleanup or publishFailure. The
 * success path starts the dispatch with the resolved supported targets, the barrier token and the
 * retry flag set to false. The failure path sets the error on the event and publishes it on the
 * manager's bus.
 */
package org.fenlario.compute.vm;

import java.util.Map;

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

/**
 * Success/fail pair for the CleanupAll barrier. On success the cleanup
 * is dispatched with the barrier token; on failure the error event is
 * published. Each callback runs at most once.
 */
class CleanupAllSuccessCompletion
        extends ReturnValueCompletion<VmMetadataDirtyMarker.CleanupBarrierToken> {
    private final MevocoVmManagerImpl manager;
    private final APICleanupAllVmInstanceMetadataMsg msg;
    private final APICleanupAllVmInstanceMetadataEvent evt;
    /**
     * Only supportedTargets and totalTargetedPrimaryStorages are read from it, and only when the
     * cleanup is dispatched.
     */
    private final MevocoVmManagerImpl.VmMetadataCleanupTargets resolvedTargets;
    /**
     * Not read here; handed to the manager's dispatch call as is.
     */
    private final Map failedPsCauses;

    CleanupAllSuccessCompletion(MevocoVmManagerImpl manager, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, APICleanupAllVmInstanceMetadataMsg msg,
                                          APICleanupAllVmInstanceMetadataEvent evt,
                                          MevocoVmManagerImpl.VmMetadataCleanupTargets resolvedTargets,
                                          Map failedPsCauses) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.msg = msg;
        this.evt = evt;
        this.resolvedTargets = resolvedTargets;
        this.failedPsCauses = failedPsCauses;
        // Applies HasThreadContextAspect's after-advice once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VmMetadataDirtyMarker.CleanupBarrierToken token) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure3 casts state[1] to the barrier token, so the token must sit in slot 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = token;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CleanupAllSuccessCompletion$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the ErrorCode through both closures until publishFailure sets it on the
        // event.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CleanupAllSuccessCompletion$AjcClosure7(os));
    }

    static final void dispatchCleanup(CleanupAllSuccessCompletion completion,
            VmMetadataDirtyMarker.CleanupBarrierToken token) {
        // false marks this as the first round, not a retry after generation reconciliation.
        completion.manager.dispatchCleanupAllSafely(completion.msg, completion.evt,
                completion.resolvedTargets.supportedTargets, completion.failedPsCauses,
                completion.resolvedTargets.totalTargetedPrimaryStorages, token, false);
    }

    // CompletionSingleCallAspect makes sure the dispatch runs only once.
    static final void runSuccessOnce(CleanupAllSuccessCompletion completion, VmMetadataDirtyMarker.CleanupBarrierToken token) {
        // Slot order matches what Closure1 reads: the completion at 0, the token at 1.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = token;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CleanupAllSuccessCompletion$AjcClosure1(os));
    }

    static final void publishFailure(CleanupAllSuccessCompletion completion, ErrorCode errorCode) {
        // The error is set before publishing, so subscribers receive the event already marked as
        // failed.
        completion.evt.setError(errorCode);
        completion.manager.bus.publish(completion.evt);
    }

    // CompletionSingleCallAspect makes sure the failure is published only once.
    static final void failOnce(CleanupAllSuccessCompletion completion, ErrorCode errorCode) {
        // Slot 1 holds the error code that Closure5 passes to publishFailure.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CleanupAllSuccessCompletion$AjcClosure5(os));
    }
}

/*
 * Return-value callback for a physical-capacity query. On success it writes the reported physical
 * sizes into this primary storage's capacity record through PrimaryStorageCapacityUpdater, then
 * signals the captured Completion. On failure it passes the error straight to that Completion.
 * Each entry point applies the SetThreadContextAspect before-advice and then nests two around
 * advices: AsyncBackupAspect is the outer one and CompletionSingleCallAspect the inner one. The
 * closures carry the callback at index 0 and the usage value or error at index 1.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;

class VCenterPrimaryStorageBase$3 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {
    final  VCenterPrimaryStorageBase this$0;

    /**
     * Stores the outer Completion before the HasThreadContextAspect after-advice runs on the
     * finished object; x0 and x1 go to the superclass.
     */
    VCenterPrimaryStorageBase$3(VCenterPrimaryStorageBase vCenterPrimaryStorageBase, AsyncBackup x0, AsyncBackup[] x1, Completion completion) {
        super(x0, x1);
        this$0 = vCenterPrimaryStorageBase;
        val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion val$completion;

    @Override
    public void success(PrimaryStorageBase.PhysicalCapacityUsage returnValue) {
        // finalRet is stored at index 1 of the closure array, where AjcClosure3 and then
        // AjcClosure1 read it from state.
        final PrimaryStorageBase.PhysicalCapacityUsage finalRet = returnValue;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VCenterPrimaryStorageBase$3$AjcClosure3(new Object[]{this, finalRet}));
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        final org.fenlario.header.errorcode.ErrorCode error = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VCenterPrimaryStorageBase$3$AjcClosure7(new Object[]{this, error}));
    }

    static final void success_aroundBody0(VCenterPrimaryStorageBase$3 callback, PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) {
        // The updater is keyed by this storage's UUID from self, and completion.success is called
        // only after updater.run returns.
        PrimaryStorageCapacityUpdater updater = new PrimaryStorageCapacityUpdater(callback.this$0.self.getUuid());
        updater.run(new VCenterPrimaryStorageBase$3$1(callback, physicalCapacityUsage));
        callback.val$completion.success();
    }

    static final void success_aroundBody2(VCenterPrimaryStorageBase$3 callback, PrimaryStorageBase.PhysicalCapacityUsage returnValue) {
        // Middle layer on success: the single-call advice receives AjcClosure1, which runs
        // success_aroundBody0 with the usage value.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new VCenterPrimaryStorageBase$3$AjcClosure1(new Object[]{callback, returnValue}));
    }

    static final void fail_aroundBody4(VCenterPrimaryStorageBase$3 callback, org.fenlario.header.errorcode.ErrorCode errorCode) {
        ErrorCode error = errorCode;
        // Failure leaves the capacity record untouched and forwards the same ErrorCode to the
        // outer completion.
        callback.val$completion.fail(error);
    }

    static final void fail_aroundBody6(VCenterPrimaryStorageBase$3 callback, org.fenlario.header.errorcode.ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new VCenterPrimaryStorageBase$3$AjcClosure5(new Object[]{callback, error}));
    }
}

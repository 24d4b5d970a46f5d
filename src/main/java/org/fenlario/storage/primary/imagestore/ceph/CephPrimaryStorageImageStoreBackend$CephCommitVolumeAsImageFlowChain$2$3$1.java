/*
 * Turns the result of an asynchronous step into a move of the workflow: success advances the
 * captured trigger, and failure fails it with the given error. Each entry point first lets
 * SetThreadContextAspect act, then passes an outer closure to AsyncBackupAspect's around advice.
 * That closure's body passes an inner closure to CompletionSingleCallAspect, and only the inner
 * body touches the trigger. Success therefore runs closure3, success_aroundBody2, closure1 and
 * then success_aroundBody0; failure runs closure7, fail_aroundBody6, closure5 and then
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 extends Completion {
    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3 flow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3 flow, AsyncBackup __asyncCtx, AsyncBackup[] arguments, FlowTrigger trigger) {
        super(__asyncCtx, arguments);

        this.flow = flow;


        this.trigger = trigger;
        // This runs after the trigger is stored, so HasThreadContextAspect receives the completion
        // with its field already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The flow trigger that this completion drives; it is fixed at construction.
     */
    private final FlowTrigger trigger;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 ajc$this) {
        // Innermost success step, reached only if both around advices proceed.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 ajc$this) {
        // Wraps the trigger call in a second around advice, nested inside the AsyncBackupAspect
        // advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure1(new Object[]{ajc$this}));
    }

    static final void fail_aroundBody4(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 ajc$this,
                                ErrorCode errorCode) {
        // Innermost failure step; the error is passed to the trigger unchanged.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1 ajc$this, ErrorCode errorCode) {
        // Nested the same way as the success path, with the error carried in the closure's state.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1$AjcClosure5(
                new Object[]{ajc$this, errorCode})
        );
    }

}

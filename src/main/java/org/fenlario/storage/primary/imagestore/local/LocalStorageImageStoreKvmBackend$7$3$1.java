/*
 * Receives the result of committing a volume snapshot as an image, then moves the owning flow
 * chain forward or stops it. success and fail first set the thread context, then pass a closure to
 * AsyncBackupAspect's around advice. The static aroundBody methods wrap the real bodies in
 * CompletionSingleCallAspect's guard. The success body stores the response in the shared outer
 * object's cvRsp before calling next, so later flows can read it. The fail body hands the error
 * straight to the trigger.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LocalStorageImageStoreKvmBackend$7$3$1 extends ReturnValueCompletion<LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp> {
    /**
     * The owning flow, whose owner is the object whose fields the flows share.
     */
    final LocalStorageImageStoreKvmBackend$7$3 flow;
    LocalStorageImageStoreKvmBackend$7$3$1(LocalStorageImageStoreKvmBackend$7$3 outer, AsyncBackup tracker, AsyncBackup[] chain, FlowTrigger trigger) {
        super(tracker, chain);
        this.flow = outer;
        // The flow also passes this same trigger as the tracker, so one object fills both roles.
        this.trigger = trigger;
        // The thread-context hook runs at the end of construction, after both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    // woven advice: thread context, then async backup, then the single-call guard
    @Override
    public void success(LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void success_aroundBody0(LocalStorageImageStoreKvmBackend$7$3$1 target, LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        // The response must be in place before next() starts any later flow.
        target.flow.owner.cvRsp = returnValue;
        target.trigger.next();
    }
    static final void success_aroundBody2(LocalStorageImageStoreKvmBackend$7$3$1 completion, LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure1(new Object[]{completion, rsp}));
    }

    static final void fail_aroundBody4(LocalStorageImageStoreKvmBackend$7$3$1 target, ErrorCode errorCode) {
        // Nothing is recorded on failure, so cvRsp keeps whatever value it held before.
        target.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(LocalStorageImageStoreKvmBackend$7$3$1 completion, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure5(new Object[]{completion, code}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}

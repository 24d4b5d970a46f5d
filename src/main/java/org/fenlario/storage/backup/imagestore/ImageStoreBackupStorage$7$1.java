/*
 * Bridges the result of the agent deployment run back into the enclosing workflow step: success
 * moves the flow trigger on, and fail stops the flow with the error code. Each public entry point
 * first sets the thread context through one aspect. It then hands a closure holding this object
 * and its argument to an around-advice. A second around layer, the single-call body, sits between
 * that advice and the static body that touches the trigger.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$7$1 extends ReturnValueCompletion<Boolean> {
    /**
     * Enclosing deploy step that created this completion.
     */
    final ImageStoreBackupStorage$7 flow;
    /**
     * Trigger of the running workflow; both bodies dereference it, so it must be non-null.
     */
    private final FlowTrigger trigger;

    ImageStoreBackupStorage$7$1(ImageStoreBackupStorage$7 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Called last, after both fields are assigned, so the thread-context aspect receives a
        // fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(ImageStoreBackupStorage$7$1 completion, Boolean deployed) {
        // Advances to the next step; the deployed flag does not change which path is taken.
        completion.trigger.next();
    }

    // makes sure the completion is called only once before running the body
    static final void success_aroundBody2(ImageStoreBackupStorage$7$1 completion, Boolean deployed) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BooleanCallback$AjcClosure1(new Object[]{completion, deployed}));
    }

    @Override
    public void success(Boolean deployed) {
        // Thread context is set before the around-advice, so everything the advice runs sees it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure holds this object at index 0 and the flag at index 1 for the advice to reach
        // the body.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BooleanCallback$AjcClosure3(new Object[]{this, deployed}));
    }

    static final void fail_aroundBody4(ImageStoreBackupStorage$7$1 completion, ErrorCode errorCode) {
        // Ends the step with the error from the deploy run instead of advancing.
        completion.trigger.fail(errorCode);
    }

    // makes sure the completion is called only once before running the body
    static final void fail_aroundBody6(ImageStoreBackupStorage$7$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BooleanCallback$AjcClosure5(new Object[]{completion, errorCode}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same order as success: context first, then the around-advice with this object and the
        // error code in the closure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BooleanCallback$AjcClosure7(new Object[]{this, errorCode}));
    }
}

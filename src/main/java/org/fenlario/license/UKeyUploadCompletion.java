/*
 * Completion for the UKey upload step that turns the outcome of handleUKeyUploadContext into
 * either next or fail on the workflow trigger. Both success and fail set thread context first and
 * then run inside AsyncBackupAspect around advice. On the failure path, the closure calls
 * failSingleCall, which adds CompletionSingleCallAspect advice, and only after that does failBody
 * forward the error to the trigger.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UKeyUploadCompletion extends Completion {
    UKeyUploadCompletion(UKeyUploadContextFlow self, AsyncBackup backup, AsyncBackup[] bkps, FlowTrigger trigger) {
        super(backup, bkps);
        this.flow = self;
        this.trigger = trigger;
        // Runs the HasThreadContextAspect after advice on the new completion once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final UKeyUploadContextFlow flow;
    private final FlowTrigger trigger;
    @Override
    public  void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new UKeyUploadCompletionSuccessClosure(new Object[]{
            this
        }));
    }

    /**
     * Continues the workflow with the next flow.
     */
    static final  void successBody(final UKeyUploadCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Wraps the success handling in CompletionSingleCallAspect around advice through
     * UKeyUploadCompletionSingleSuccessClosure.
     */
    static final  void successSingleCall(UKeyUploadCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new UKeyUploadCompletionSingleSuccessClosure(new Object[]{
            completion
        }));
    }

    @Override
    public  void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure calls failSingleCall, so the error passes through CompletionSingleCallAspect
        // before it reaches failBody.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new UKeyUploadCompletionFailClosure(new Object[]{
            this, errorCode
        }));
    }

    /**
     * Fails the workflow trigger with the given error unchanged.
     */
    static final  void failBody(final UKeyUploadCompletion completion, final ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Wraps failBody in CompletionSingleCallAspect around advice; the closure takes the completion
     * from run's args and the error from its state.
     */
    static final  void failSingleCall(UKeyUploadCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new UKeyUploadCompletionFailBodyClosure(new Object[]{
            completion, errorCode
        }));
    }

}

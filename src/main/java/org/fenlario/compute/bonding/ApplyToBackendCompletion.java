/*
 * Completion handed to the backend attach step, turning the backend's success or failure callback
 * into advancing or failing the owning flow through its FlowTrigger. Each callback first calls
 * SetThreadContextAspect, then passes the work to AsyncBackupAspect's around advice inside a
 * closure. That closure calls the matching single-call wrapper, whose CompletionSingleCallAspect
 * closure finally reaches triggerNext or triggerFail. So trigger.next or trigger.fail runs only
 * when both around advices go on to run their closures.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ApplyToBackendCompletion extends Completion {
    ApplyToBackendCompletion(FlowTrigger trigger) {
        super(trigger);
        // Kept in its own field because the static helpers below receive only the task and reach
        // the trigger through it.
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Only this task is packed; Closure3 reads the completion from args[0], not from this
        // array.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ApplyToBackendCompletionClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // errorCode sits at index 1 because Closure7 reads it back from state[1]; changing the
        // packing order would hand the wrong object to that cast.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ApplyToBackendCompletionClosure7(os));
    }

    static void triggerNext(ApplyToBackendCompletion task) {
        task.trigger.next();
    }

    // guards the success body so it runs at most once
    static void successSingleCall(ApplyToBackendCompletion task) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = task;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(task,
                new ApplyToBackendCompletionClosure1(os));
    }

    static void triggerFail(ApplyToBackendCompletion task, ErrorCode errCode) {
        task.trigger.fail(errCode);
    }

    // guards the fail body so it runs at most once
    static void failSingleCall(ApplyToBackendCompletion task, ErrorCode errCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = errCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(task,
                new ApplyToBackendCompletionClosure5(os));
    }
}

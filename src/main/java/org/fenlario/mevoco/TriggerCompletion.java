/*
 * success and fail each set the thread context, then pass through AsyncBackupAspect's around
 * advice into successOnce or failOnce. Those two wrap the next stage in
 * CompletionSingleCallAspect's around advice. That stage, nextStep or failNext, calls
 * trigger.next. Each hop uses a small AroundClosure that carries the completion and, for failures,
 * the error code.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Moves the flow on whether the wrapped operation succeeds or fails
class TriggerCompletion extends Completion {
    final MevocoVolumeBase$27 outer;
    
    TriggerCompletion(MevocoVolumeBase$27 _outer, AsyncBackup sub, AsyncBackup[] subs, FlowTrigger trigger) {
        super(sub, subs);
        outer = _outer;
        this.trigger = trigger;
        // Registration with HasThreadContextAspect comes last, after trigger is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, 
            new SuccessOnceClosure(new Object[] {this}));
    }
    
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, 
            new FailOnceClosure(new Object[] {this, errorCode}));
    }
    
    static final void nextStep(TriggerCompletion completion) {
        completion.trigger.next();
    }
    
    static final void successOnce(TriggerCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, 
            new NextStepClosure(new Object[] {completion}));
    }
    
    /**
     * The error code arrives here but is not passed to the trigger. A failure therefore continues
     * the flow exactly as success does.
     */
    static final void failNext(TriggerCompletion completion, ErrorCode errorCode) {
        completion.trigger.next();
    }
    
    static final void failOnce(TriggerCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, 
            new FailNextClosure(new Object[] {completion, errorCode}));
    }
}

/*
 * Completion that links an asynchronous trigger deletion back into a workflow. A successful delete
 * advances the FlowTrigger with next, and a failed one hands the error code to the FlowTrigger's
 * fail. Both outcomes pass through the same advice nesting as the other completions: thread
 * context first, then AsyncBackupAspect, then CompletionSingleCallAspect, each step reached
 * through its own closure. The FlowTrigger doubles as the parent AsyncBackup when the
 * delete-old-trigger flow creates this object.
 */
package org.fenlario.monitoring;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MonitorTriggerBase$6$1$1 extends Completion {
    MonitorTriggerBase$6$1$1(MonitorTriggerBase$6$1 monitortriggerbase$6$1, AsyncBackup asyncbackup, AsyncBackup[] aasyncbackup, FlowTrigger flowtrigger) {
        // The creating flow passes its FlowTrigger here as well as in the last argument, together
        // with an empty backup array.
        super(asyncbackup, aasyncbackup);
        this.outer=monitortriggerbase$6$1;
        this.trigger=flowtrigger;
        
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MonitorTriggerBase$6$1 outer;
    
    /**
     * Each outcome method calls one method on this trigger and nothing else.
     */
    private final FlowTrigger trigger;
    
    // woven advice chain: thread context -> async backup -> single call -> body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MonitorTriggerBase$6$1$1$SuccessSingleCallClosure(new Object[]{this}));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MonitorTriggerBase$6$1$1$FailSingleCallClosure(new Object[]{this, errorCode}));
    }
    
    static final void successWork(MonitorTriggerBase$6$1$1 that) {
        
        that.trigger.next();
    }
    static final void successSingleCall(MonitorTriggerBase$6$1$1 that) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that, new MonitorTriggerBase$6$1$1$SuccessWorkClosure(new Object[]{that}));
    }
    
    static final void failWork(MonitorTriggerBase$6$1$1 that, org.fenlario.header.errorcode.ErrorCode errorCode) {
        
        // The error code is forwarded unchanged; no wrapping or extra detail is added here.
        that.trigger.fail(errorCode);
    }
    static final void failSingleCall(MonitorTriggerBase$6$1$1 that, ErrorCode errorCode) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(that, new MonitorTriggerBase$6$1$1$FailWorkClosure(new Object[]{that, errorCode}));
    }
}

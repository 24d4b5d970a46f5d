/*
 * Completion for one action-firing step inside a loop driven by a WhileCompletion, carrying the
 * TriggerEvent that names the action and trigger. Its success and fail methods go through the same
 * advice nesting as the other trigger completions, reaching successWork or failWork through two
 * closures. Both outcomes call done on the WhileCompletion, so a failed action does not halt the
 * loop. The failure path first passes a message naming the action uuid, trigger uuid and error
 * details to N.
 */
package org.fenlario.monitoring;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MonitorTriggerBase$4 extends Completion {
    MonitorTriggerBase$4(MonitorTriggerBase monitortriggerbase, AsyncBackup asyncbackup, AsyncBackup[] aasyncbackup, WhileCompletion whilecompletion, TriggerEvent triggerevent) {
        super(asyncbackup, aasyncbackup);
        this.monitorTriggerBase=monitortriggerbase;
        this.completion=whilecompletion;
        this.event=triggerevent;
        
        // HasThreadContextAspect's after advice runs once the loop completion and the event are
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MonitorTriggerBase monitorTriggerBase;
    
    private final WhileCompletion completion;
    private final TriggerEvent event;
    
    // woven advice chain: thread context -> async backup -> single call -> body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MonitorTriggerBase$4$SuccessSingleCallClosure(new Object[]{this}));
    }
    
    /**
     * A failure is not forwarded to the loop as an error; failWork reports it and then calls done,
     * just as success does.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MonitorTriggerBase$4$FailSingleCallClosure(new Object[]{this, errorCode}));
    }
    
    static final void successWork(MonitorTriggerBase$4 that) {
        
        // Signals the loop to move on; nothing else is recorded for a successful action.
        that.completion.done();
    }
    static final void successSingleCall(MonitorTriggerBase$4 that) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that, new MonitorTriggerBase$4$SuccessWorkClosure(new Object[]{that}));
    }
    
    static final void failWork(MonitorTriggerBase$4 that, org.fenlario.header.errorcode.ErrorCode errorCode) {
        // The event's action and trigger are both dereferenced here, so an event lacking either
        // would throw before done is reached.
        N.New(that.monitorTriggerBase.self.getClass(), that.monitorTriggerBase.self.getUuid()).error_("unable to fire an action[uuid:%s, trigger uuid:%s] because of %s", new Object[]{that.event.getAction().getUuid(), that.event.getTrigger().getUuid(), errorCode.getDetails()});
        that.completion.done();
    }
    static final void failSingleCall(MonitorTriggerBase$4 that, ErrorCode errorCode) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(that, new MonitorTriggerBase$4$FailWorkClosure(new Object[]{that, errorCode}));
    }
}

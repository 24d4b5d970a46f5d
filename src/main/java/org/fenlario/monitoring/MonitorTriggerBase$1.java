/*
 * Completion for a monitor trigger deletion that answers the MonitorTriggerDeletionMsg once the
 * delete finishes. Both success and fail run SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice. That advice proceeds through a closure into the matching
 * single-call method, which hands CompletionSingleCallAspect's around advice a second closure
 * leading to successWork or failWork. Both work methods end by sending the same reply object over
 * the owner's bus.
 */
package org.fenlario.monitoring;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class MonitorTriggerBase$1 extends Completion {
    MonitorTriggerBase$1(MonitorTriggerBase monitortriggerbase, AsyncBackup asyncbackup, AsyncBackup[] aasyncbackup, MonitorTriggerDeletionMsg monitortriggerdeletionmsg, MonitorTriggerDeletionReply monitortriggerdeletionreply) {
        super(asyncbackup, aasyncbackup);
        this.monitorTriggerBase=monitortriggerbase;
        this.msg=monitortriggerdeletionmsg;
        this.reply=monitortriggerdeletionreply;
        
        // HasThreadContextAspect's after advice runs only once all three fields are assigned, so
        // the advice is given a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MonitorTriggerBase monitorTriggerBase;
    
    private final MonitorTriggerDeletionMsg msg;
    private final MonitorTriggerDeletionReply reply;
    
    // woven advice chain: thread context -> async backup -> single call -> body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MonitorTriggerBase$1$SuccessSingleCallClosure(new Object[]{this}));
    }
    
    /**
     * The error code travels in the closure's state array next to this, so that failWork can later
     * copy it into the reply.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MonitorTriggerBase$1$FailSingleCallClosure(new Object[]{this, errorCode}));
    }
    
    static final void successWork(MonitorTriggerBase$1 that) {
        MonitorTriggerBase monitortriggerbase=that.monitorTriggerBase;
        // Removal happens before the reply goes out, so by the time the requester is answered, the
        // dbf.remove call on self has returned.
        monitortriggerbase.dbf.remove(monitortriggerbase.self);
        
        that.monitorTriggerBase.bus.reply(that.msg, that.reply);
    }
    static final void successSingleCall(MonitorTriggerBase$1 that) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that, new MonitorTriggerBase$1$SuccessWorkClosure(new Object[]{that}));
    }
    
    static final void failWork(MonitorTriggerBase$1 that, org.fenlario.header.errorcode.ErrorCode errorCode) {
        
        // The failure path leaves dbf untouched and only marks the reply with the error before
        // sending it.
        that.reply.setError(errorCode);
        that.monitorTriggerBase.bus.reply(that.msg, that.reply);
    }
    static final void failSingleCall(MonitorTriggerBase$1 that, ErrorCode errorCode) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(that, new MonitorTriggerBase$1$FailWorkClosure(new Object[]{that, errorCode}));
    }
}

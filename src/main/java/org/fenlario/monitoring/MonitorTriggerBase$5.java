/*
 * Completion for a monitor trigger status change that applies the status carried in the
 * ChangeMonitorTriggerStatusMsg and then replies. As a NoErrorCompletion it has only done. That
 * method passes through SetThreadContextAspect's before advice, AsyncBackupAspect's around advice
 * and CompletionSingleCallAspect's around advice, via two closures, before doneWork runs.
 */
package org.fenlario.monitoring;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class MonitorTriggerBase$5 extends NoErrorCompletion {
    MonitorTriggerBase$5(MonitorTriggerBase monitortriggerbase, AsyncBackup[] aasyncbackup, ChangeMonitorTriggerStatusMsg changemonitortriggerstatusmsg, ChangeMonitorTriggerStatusReply changemonitortriggerstatusreply) {
        // Only a backup array is passed up; unlike the other completions, no single parent
        // AsyncBackup is given.
        super(aasyncbackup);
        this.monitorTriggerBase=monitortriggerbase;
        this.msg=changemonitortriggerstatusmsg;
        this.reply=changemonitortriggerstatusreply;
        
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MonitorTriggerBase monitorTriggerBase;
    
    private final ChangeMonitorTriggerStatusMsg msg;
    private final ChangeMonitorTriggerStatusReply reply;
    
    // woven advice chain: thread context -> async backup -> single call -> body
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MonitorTriggerBase$5$DoneSingleCallClosure(new Object[]{this}));
    }
    
    static final void doneWork(MonitorTriggerBase$5 that) {
        
        // The status is changed before the reply is sent, so the requester is answered only after
        // changeStatus returns; the reply carries no error on this path.
        that.monitorTriggerBase.changeStatus(that.msg.getStatus());
        that.monitorTriggerBase.bus.reply(that.msg, that.reply);
    }
    static final void doneSingleCall(MonitorTriggerBase$5 that) {
        
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(that, new MonitorTriggerBase$5$DoneWorkClosure(new Object[]{that}));
    }
}

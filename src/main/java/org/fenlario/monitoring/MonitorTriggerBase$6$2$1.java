/*
 * Completion that the create-new-trigger step hands to manager.createTrigger, tying that call's
 * outcome to the flow. An error goes to the flow trigger's fail, and success ends in successWork,
 * which moves the flow to its next step. success hands a closure over itself to AsyncBackupAspect.
 * successSingleCall routes the successWork closure through CompletionSingleCallAspect.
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

/**
 * Completion for creating the new trigger within the flow: success moves the flow on, failure fails it.
 */
class MonitorTriggerBase$6$2$1 extends Completion {
    MonitorTriggerBase$6$2$1(MonitorTriggerBase$6$2 outer, AsyncBackup asyncbackup, AsyncBackup[] aasyncbackup, FlowTrigger flowtrigger) {
        // The flow trigger arrives both as the backup passed here and as the trigger kept below.
        super(asyncbackup, aasyncbackup);
        this.outer = outer;
        this.trigger = flowtrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final MonitorTriggerBase$6$2 outer;

    private final FlowTrigger trigger;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MonitorTriggerBase$6$2$1$SuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // No aspect wraps this path: the error code goes straight to the flow trigger.
        trigger.fail(errorCode);
    }

    static final void successWork(MonitorTriggerBase$6$2$1 that) {
        // Reached only after the new trigger was created.
        that.trigger.next();
    }

    static final void successSingleCall(MonitorTriggerBase$6$2$1 that) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(that, new MonitorTriggerBase$6$2$1$SuccessWorkClosure(new Object[]{that}));
    }
}

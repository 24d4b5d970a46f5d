/*
 * Completion given to the asynchronous cascade in VCenterManagerImpl$1; it turns the cascade's
 * outcome into a step of the workflow behind its FlowTrigger. success first runs
 * SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice, whose closure enters
 * success_aroundBody2. That body wraps the call in CompletionSingleCallAspect around-advice, and
 * its closure reaches trigger.next() in success_aroundBody0. fail is layered the same way and ends
 * in trigger.fail(errorCode) through fail_aroundBody6 and fail_aroundBody4. An inner body runs
 * only if the advice around it proceeds into its closure.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$1$1 extends Completion {
    /**
     * The workflow trigger this completion reports to: success maps to next() and fail to
     * fail(errorCode).
     */
    private final FlowTrigger trigger;
    final VCenterManagerImpl$1 flow;

    /**
     * VCenterManagerImpl$1.run passes the same flow trigger as the backup and as the trigger. The
     * HasThreadContextAspect after-advice runs only once both fields are set.
     */
    VCenterManagerImpl$1$1(VCenterManagerImpl$1 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VCenterManagerImpl$1$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // This copy goes into the closure array at index 1, which is where AjcClosure7 and then
        // AjcClosure5 read the error code.
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VCenterManagerImpl$1$1$AjcClosure7(new Object[]{this, code}));
    }

    /**
     * The innermost success body, reached only through AjcClosure1 once the single-call advice
     * proceeds.
     */
    static final void success_aroundBody0(VCenterManagerImpl$1$1 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(VCenterManagerImpl$1$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VCenterManagerImpl$1$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * The innermost failure body; it hands the unchanged error code to the trigger.
     */
    static final void fail_aroundBody4(VCenterManagerImpl$1$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(VCenterManagerImpl$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VCenterManagerImpl$1$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

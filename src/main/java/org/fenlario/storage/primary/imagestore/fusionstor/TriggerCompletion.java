/*
 * Adapts a Completion to a flow trigger: success moves the flow on with next, and fail hands the
 * error to trigger.fail. Each public method first runs a thread-context before-advice, then passes
 * through two around advices in turn. success gives AsyncBackupAspect a TriggerCompletionClosure3.
 * That closure calls success_aroundBody2, which gives CompletionSingleCallAspect a
 * TriggerCompletionClosure1, whose run reaches success_aroundBody0. fail takes the same path
 * through closures 7 and 5 to fail_aroundBody4.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class TriggerCompletion extends Completion {
    final CommitImageFlowTrigger owner;

    private final FlowTrigger trigger;

    TriggerCompletion(CommitImageFlowTrigger owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new TriggerCompletionClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new TriggerCompletionClosure7(args));
    }

    static final void success_aroundBody0(TriggerCompletion completion) {
        // This is the only point where success reaches the trigger, after both advices have let
        // the call through.
        completion.trigger.next();
    }

    static final void success_aroundBody2(TriggerCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new TriggerCompletionClosure1(args));
    }

    static final void fail_aroundBody4(TriggerCompletion completion, ErrorCode errorCode) {
        // The error code is passed to the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(TriggerCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new TriggerCompletionClosure5(args));
    }
}

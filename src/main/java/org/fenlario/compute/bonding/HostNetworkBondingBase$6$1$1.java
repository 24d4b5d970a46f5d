/*
 * Completion given to the bonding factory's detach call; it forwards the backend result to the
 * flow trigger. success goes through the async-backup aspect to success_aroundBody2, then through
 * the single-call aspect to success_aroundBody0, which calls trigger.next(). fail takes the same
 * path to fail_aroundBody4, which calls trigger.fail(errorCode). The single-call aspect sits on
 * both paths, so at most one trigger call comes from here.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$6$1$1 extends Completion {
    final HostNetworkBondingBase$6$1 this$2;
    /**
     * The trigger of the apply-to-backend flow; it is used both as the completion's backup and as
     * the target of the result.
     */
    private final FlowTrigger val$trigger;

    @Override
    public void success() {
        // Thread context is set before the async-backup aspect, so the success path runs with the
        // context in place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // AjcClosure3 leads to success_aroundBody2, which then adds the single-call aspect.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new HostNetworkBondingBase$6$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 reads the error code from slot 1 of this args array and calls
        // fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new HostNetworkBondingBase$6$1$1$AjcClosure7(args));
    }

    /**
     * backup and backups go to the Completion superclass; the thread-context aspect runs once the
     * fields are set.
     */
    HostNetworkBondingBase$6$1$1(HostNetworkBondingBase$6$1 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        this.this$2 = outer;
        this.val$trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Completion body, reached through the single-call and async-backup aspects
    static final void success_aroundBody0(HostNetworkBondingBase$6$1$1 self) {
        // Advances the flow chain to its next flow or to the done handler.
        self.val$trigger.next();
    }

    static final void success_aroundBody2(HostNetworkBondingBase$6$1$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // AjcClosure1 calls success_aroundBody0 with the completion from slot 0.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new HostNetworkBondingBase$6$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(HostNetworkBondingBase$6$1$1 self, ErrorCode errorCode) {
        // Passes the backend error unchanged to the flow, which then ends at its error handler.
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(HostNetworkBondingBase$6$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        // AjcClosure5 passes this error code, from slot 1, to fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new HostNetworkBondingBase$6$1$1$AjcClosure5(args));
    }
}

/*
 * Completion that relays the result of a backend bonding deletion to a flow trigger: success ends
 * in trigger.next() and fail ends in trigger.fail(errorCode). Each public call runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice. That advice's
 * closure calls the success_aroundBody2 or fail_aroundBody6 step, which goes through
 * CompletionSingleCallAspect around advice before success_aroundBody0 or fail_aroundBody4 touches
 * the trigger. Whether the trigger is reached depends on each around advice proceeding.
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

class HostNetworkBondingBase$12$1$1 extends Completion {
    private final FlowTrigger trigger;

    final HostNetworkBondingBase$12$1 owner;

    HostNetworkBondingBase$12$1$1(
            final HostNetworkBondingBase$12$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
        this.owner = owner;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new HostNetworkBondingBase$12$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new HostNetworkBondingBase$12$1$1$AjcClosure7(args));
    }

    /**
     * Innermost success step, reached only when both around advices proceed; it is what moves the
     * flow past the backend deletion.
     */
    static final void success_aroundBody0(HostNetworkBondingBase$12$1$1 self) {
        self.trigger.next();
    }

    /**
     * Middle layer for success: the array holds only the completion, matching the args[0] that
     * HostNetworkBondingBase$12$1$1$AjcClosure1 reads.
     */
    static final void success_aroundBody2(HostNetworkBondingBase$12$1$1 self) {
        Object[] args = new Object[]{self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new HostNetworkBondingBase$12$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(HostNetworkBondingBase$12$1$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    /**
     * Middle layer for fail: the array order (completion, error code) must match the indices
     * HostNetworkBondingBase$12$1$1$AjcClosure5 reads.
     */
    static final void fail_aroundBody6(HostNetworkBondingBase$12$1$1 self, ErrorCode errorCode) {
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new HostNetworkBondingBase$12$1$1$AjcClosure5(args));
    }
}

/*
 * Reports the result of deactivating a hot-plug VF to the flow trigger. Success advances the flow;
 * failure fails it with the same error code. Each entry point first runs thread-context
 * before-advice, then async-backup around-advice. That advice's closure, AjcClosure3 or
 * AjcClosure7, calls success_aroundBody2 or fail_aroundBody6. Those methods add single-call
 * around-advice, whose closure, AjcClosure1 or AjcClosure5, calls the body that finally touches
 * the trigger. The same trigger also serves as this completion's async backup.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VmVfNicManagerImpl$6$1$1$1 extends Completion {
    final VmVfNicManagerImpl$6$1$1 outer;
    private final FlowTrigger trigger;

    VmVfNicManagerImpl$6$1$1$1(VmVfNicManagerImpl$6$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup,backups);

        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success() {
        // wrapped by the async-backup advice, then by the single-call guard
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VmVfNicManagerImpl$6$1$1$1$AjcClosure3(args));
    }

    
    @Override
    public void fail(ErrorCode errorCode) {
        // Follows the same layering as success, except that the error code is carried at element 1
        // so AjcClosure7 can pass it on.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VmVfNicManagerImpl$6$1$1$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VmVfNicManagerImpl$6$1$1$1 completion) {
        // Only AjcClosure1 calls this, from inside the single-call advice that success_aroundBody2
        // sets up.
        completion.trigger.next();
    }

    static final void success_aroundBody2(VmVfNicManagerImpl$6$1$1$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new VmVfNicManagerImpl$6$1$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VmVfNicManagerImpl$6$1$1$1 completion, ErrorCode errorCode) {
        // The error code goes to the trigger unchanged, so the flow fails with the same cause the
        // deactivation reported.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(VmVfNicManagerImpl$6$1$1$1 completion, ErrorCode errorCode) {
        // Mirrors success_aroundBody2, adding the error code at element 1 so AjcClosure5 can read
        // it back.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new VmVfNicManagerImpl$6$1$1$1$AjcClosure5(args));
    }
}

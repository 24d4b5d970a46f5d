/*
 * Relays the outcome of an asynchronous call to a workflow trigger: success calls the trigger's
 * next() and fail passes the error code to the trigger's fail. Each entry point runs the
 * thread-context before-advice, then the backup around-advice. That advice's closure wraps the
 * single-call around-advice, whose own closure finally reaches the trigger.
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

class VCenterCluster$2$1 extends Completion {
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = {this};
        // Closure3 takes the completion from index 0 and enters success_aroundBody2 only if the
        // backup advice proceeds.
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VCenterCluster$2$1$AjcClosure3(args));
    }

    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // Order matters: the closures read the completion at index 0 and the error code at index
        // 1.
        Object[] args = {this, errorCode};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VCenterCluster$2$1$AjcClosure7(args));
    }

    final VCenterCluster$2 owner;
    /**
     * Trigger driven by this completion; VCenterCluster$2 also passes it to Completion as the
     * backup, with an empty backups array.
     */
    private final FlowTrigger trigger;

    VCenterCluster$2$1(VCenterCluster$2 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Runs after owner and trigger are assigned, as the last step of construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(VCenterCluster$2$1 completion) {
        completion.trigger.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(VCenterCluster$2$1 completion) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = {completion};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VCenterCluster$2$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VCenterCluster$2$1 completion, ErrorCode errorCode) {
        // Innermost failure step; the error code reaches here from index 1 of the array built in
        // fail_aroundBody6.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(VCenterCluster$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect singleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = {completion, errorCode};
        singleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VCenterCluster$2$1$AjcClosure5(args));
    }
}

/*
 * Completion given to cloneVmOnHypervisor that turns the clone outcome into flow progress: success
 * calls trigger.next, and fail passes the same error to trigger.fail. Each public method goes
 * through two advice layers. First, thread-context restore and AsyncBackupAspect wrap
 * success_aroundBody2 or fail_aroundBody6. Then that wrapper runs CompletionSingleCallAspect
 * around the plain body, success_aroundBody0 or fail_aroundBody4. The closures AjcClosure1, 3, 5
 * and 7 carry the receiver and the error between layers.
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

class ESXHost$17$4$1 extends Completion {
    
    final ESXHost$17$4 outerFlow;
    private final FlowTrigger trigger;
    
    ESXHost$17$4$1(final ESXHost$17$4 outerFlow, final AsyncBackup asyncBackup, final AsyncBackup[] array, final FlowTrigger trigger) {
        super(asyncBackup, array);
        this.outerFlow = outerFlow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * This is the innermost success body, reached only through AjcClosure1 from the single-call
     * advice in success_aroundBody2.
     */
    static final void success_aroundBody0(final ESXHost$17$4$1 completion) {
        completion.trigger.next();
    }
    
    @Override
    public void success() {
        // woven advice: restore the thread context, then run the body through AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$17$4$1$AjcClosure3(new Object[] { this }));
    }
    
    // guards the completion against being called more than once
    static final void success_aroundBody2(final ESXHost$17$4$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ESXHost$17$4$1$AjcClosure1(new Object[] { completion }));
    }
    
    /**
     * This is the innermost fail body; it forwards the error code to the trigger unchanged.
     */
    static final void fail_aroundBody4(final ESXHost$17$4$1 completion, final ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$17$4$1$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void fail_aroundBody6(final ESXHost$17$4$1 completion, final ErrorCode errorCode) {
        // Fail mirrors success in its wrapping order: thread context, AsyncBackup, single-call
        // advice, then the body.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ESXHost$17$4$1$AjcClosure5(new Object[] { completion, errorCode }));
    }
}

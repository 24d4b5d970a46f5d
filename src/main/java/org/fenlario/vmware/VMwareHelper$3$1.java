/*
 * Completion used by the destroy-VM flow step to pass its outcome on to a workflow trigger:
 * success calls trigger.next and fail calls trigger.fail with the same error code. Each public
 * method first sets the thread context. It then nests two around advices: the async-backup advice
 * proceeds through a closure into an inner static body. That body applies the single-call advice,
 * whose closure finally reaches the trigger. The constructor registers the instance with the
 * thread-context aspect once the superclass and the fields are set.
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

class VMwareHelper$3$1 extends Completion {
    final VMwareHelper$3 outer;
    /**
     * The trigger of the enclosing flow; both outcomes are forwarded only to it.
     */
    private final FlowTrigger trigger;

    VMwareHelper$3$1(VMwareHelper$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        // Runs after the fields are assigned, so the thread-context aspect sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // Outer layer: the async-backup advice decides whether to proceed into success_aroundBody2
        // through a closure that holds this instance in slot 0.
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VMwareHelper$3$1$AjcClosure3(os));
    }

    /**
     * Middle layer of success: the single-call advice guards the call to trigger.next and reaches
     * it through a closure that calls success_aroundBody0.
     */
    static final void success_aroundBody2(VMwareHelper$3$1 self) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VMwareHelper$3$1$AjcClosure1(os));
    }

    static final void success_aroundBody0(VMwareHelper$3$1 self) {
        self.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the error code; each closure reads it back from its captured state at
        // index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VMwareHelper$3$1$AjcClosure7(os));
    }

    /**
     * Middle layer of fail: the same single-call guard as success, wrapped around trigger.fail.
     */
    static final void fail_aroundBody6(VMwareHelper$3$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VMwareHelper$3$1$AjcClosure5(os));
    }

    static final void fail_aroundBody4(VMwareHelper$3$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }
}

/*
 * A completion that is handed to the "deletion.delete" cascade and passes the cascade's outcome on
 * to the workflow trigger of the step that started it. success and fail each run a
 * SetThreadContextAspect before advice first. They then give an AspectJ around closure to
 * AsyncBackupAspect. When that closure runs, it calls the aroundBody2 or aroundBody6 method, which
 * gives a second closure to CompletionSingleCallAspect. Only when that inner closure runs does
 * trigger.next or trigger.fail get called. So the trigger is reached only if both around advices
 * proceed.
 */
package org.fenlario.ipsec;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IPsecManagerImpl$2$2$1 extends Completion {
    /**
     * The trigger of the permissive-delete step; it is advanced on success and failed with the
     * cascade's error code.
     */
    private final FlowTrigger trigger;
    final IPsecManagerImpl$2$2 flow;

    /**
     * This is the innermost success body, reached through AjcClosure1, and it moves the workflow
     * on to its next step.
     */
    static final void success_aroundBody0(IPsecManagerImpl$2$2$1 completion) {
        completion.trigger.next();
    }

    /**
     * This is the middle layer, reached through AjcClosure3 from AsyncBackupAspect.
     */
    static final void success_aroundBody2(IPsecManagerImpl$2$2$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new IPsecManagerImpl$2$2$1$AjcClosure1(new Object[]{completion}));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IPsecManagerImpl$2$2$1$AjcClosure3(new Object[]{this}));
    }

    static final void fail_aroundBody4(IPsecManagerImpl$2$2$1 completion, ErrorCode errorCode) {
        // This is the innermost failure body, and it fails the flow with the cascade's own error
        // code, unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(IPsecManagerImpl$2$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new IPsecManagerImpl$2$2$1$AjcClosure5(new Object[]{completion, errorCode}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IPsecManagerImpl$2$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    IPsecManagerImpl$2$2$1(IPsecManagerImpl$2$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // The after advice is called once the fields are assigned, so it receives a completion
        // whose trigger and flow are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

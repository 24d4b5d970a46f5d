/*
 * Completion that ends a workflow step of MevocoVolumeBase$22: success advances the trigger, and
 * fail passes the error code to it. Each call goes through three layers in order:
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, then
 * CompletionSingleCallAspect's around advice. Only after these does the body touch the trigger.
 * AjcClosure3 and AjcClosure7 carry the outer around layer, and AjcClosure1 and AjcClosure5 carry
 * the inner one.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVolumeBase$22$1 extends Completion {
    final MevocoVolumeBase$22 flow;
    private final FlowTrigger trigger;

    MevocoVolumeBase$22$1(MevocoVolumeBase$22 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Registers the completion with HasThreadContextAspect after its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MevocoVolumeBase$22$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MevocoVolumeBase$22$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body, reached only through CompletionSingleCallAspect by way of
     * AjcClosure1.
     */
    static final void success_aroundBody0(MevocoVolumeBase$22$1 completion) {
        completion.trigger.next();
    }

    /**
     * Middle success layer: wraps the body in CompletionSingleCallAspect before it can reach the
     * trigger.
     */
    static final void success_aroundBody2(MevocoVolumeBase$22$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new MevocoVolumeBase$22$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$22$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Middle failure layer, built like the success one but carrying the error code on to the body.
     */
    static final void fail_aroundBody6(MevocoVolumeBase$22$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new MevocoVolumeBase$22$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

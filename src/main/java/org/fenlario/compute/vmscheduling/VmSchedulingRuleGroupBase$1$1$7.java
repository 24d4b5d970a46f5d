/*
 * Runs after every page of rule deletions has been processed, and advances the enclosing workflow.
 * done sets the thread context, then wraps done_aroundBody2 in the async-backup around advice.
 * That body wraps done_aroundBody0 in the single-call around advice, and only that innermost step
 * calls trigger.next(), which lets the flow move on to its done handler.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class VmSchedulingRuleGroupBase$1$1$7 extends NoErrorCompletion {
    final VmSchedulingRuleGroupBase$1$1 flow;
    private final FlowTrigger trigger;

    VmSchedulingRuleGroupBase$1$1$7(final VmSchedulingRuleGroupBase$1$1 flow, final AsyncBackup[] array, final FlowTrigger trigger) {
        super(array);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new VmSchedulingRuleGroupBase$1$1$7$AjcClosure3(new Object[] { this }));
    }
    
    static final void done_aroundBody0(final VmSchedulingRuleGroupBase$1$1$7 completion) {
        // This is reached only after passing through both around advices, and advancing the
        // trigger lets the workflow proceed past the rule-removal flow.
        completion.trigger.next();
    }
    
    static final void done_aroundBody2(final VmSchedulingRuleGroupBase$1$1$7 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new VmSchedulingRuleGroupBase$1$1$7$AjcClosure1(new Object[] { completion }));
    }
}

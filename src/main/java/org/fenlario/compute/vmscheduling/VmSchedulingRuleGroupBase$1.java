/*
 * Builds the workflow for deleting a VM scheduling rule group. setup registers the rule-removal
 * flow, then the done handler that removes the group row and completes the caller's Completion.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vmscheduling.APIDeleteVmSchedulingRuleGroupMsg;

class VmSchedulingRuleGroupBase$1 extends ShareFlow {
    final VmSchedulingRuleGroupBase base;
    private final APIDeleteVmSchedulingRuleGroupMsg msg;
    private final Completion completion;
    
    VmSchedulingRuleGroupBase$1(final VmSchedulingRuleGroupBase base, final Completion completion, final APIDeleteVmSchedulingRuleGroupMsg msg) {
        super();
        this.base = base;
        this.completion = completion;
        this.msg = msg;
    }
    
    public void setup() {
        // The flow is registered before done, so rule deletion runs ahead of removing the group
        // row.
        this.flow(new VmSchedulingRuleGroupBase$1$1(this, msg));
        this.done(new VmSchedulingRuleGroupBase$1$2(this, completion, new AsyncBackup[0], completion));
    }
}

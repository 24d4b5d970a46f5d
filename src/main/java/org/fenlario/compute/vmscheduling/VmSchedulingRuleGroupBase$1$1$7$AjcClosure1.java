/*
 * Innermost closure for the final completion: the single-call around advice runs it to reach
 * done_aroundBody0, which advances the flow trigger. It returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;

public class VmSchedulingRuleGroupBase$1$1$7$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1$7.done_aroundBody0((VmSchedulingRuleGroupBase$1$1$7)args[0]);
        return null;
    }
}

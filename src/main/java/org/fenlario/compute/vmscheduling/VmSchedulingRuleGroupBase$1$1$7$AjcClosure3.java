/*
 * Outer closure for the final completion: the async-backup around advice runs it to reach
 * done_aroundBody2, which then applies the single-call advice. It returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;

public class VmSchedulingRuleGroupBase$1$1$7$AjcClosure3 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1$7.done_aroundBody2((VmSchedulingRuleGroupBase$1$1$7)args[0]);
        return null;
    }
}

/*
 * Lets the async-safe around advice on deleteRule proceed into lambda$1_aroundBody2. It unpacks
 * the stored state in order as flow, rule uuid, WhileCompletion and JoinPoint, and returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VmSchedulingRuleGroupBase$1$1$AjcClosure3 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1.lambda$1_aroundBody2((VmSchedulingRuleGroupBase$1$1)state[0], (String)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

/*
 * Lets the async-backup around advice on the done handler proceed into handle_aroundBody0. It
 * takes the handler from args[0] and the workflow map from its stored state[1], and returns null.
 */
package org.fenlario.compute.vmscheduling;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VmSchedulingRuleGroupBase$1$2$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$2.handle_aroundBody0((VmSchedulingRuleGroupBase$1$2)args[0], (Map)state[1]);
        return null;
    }
}

/*
 * Lets AspectJ around advice proceed into VmSchedulingRuleGroupBase$2.run_aroundBody0. It takes
 * the target from args[0] and the SyncTaskChain from its stored state[1], and returns null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VmSchedulingRuleGroupBase$2$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$2.run_aroundBody0((VmSchedulingRuleGroupBase$2)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

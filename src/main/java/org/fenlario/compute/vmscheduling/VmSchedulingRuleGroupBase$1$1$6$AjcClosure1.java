/*
 * Lets the async-backup around advice on the page completion proceed into done_aroundBody0. It
 * takes the completion from args[0] and the ErrorCodeList from its stored state[1], and returns
 * null.
 */
package org.fenlario.compute.vmscheduling;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VmSchedulingRuleGroupBase$1$1$6$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1$6.done_aroundBody0((VmSchedulingRuleGroupBase$1$1$6)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}

/*
 * Lets the async-safe around advice on the paginate lambda proceed into lambda$0_aroundBody0. It
 * unpacks the stored state in order as flow, page of rule uuids, PaginateCompletion and JoinPoint,
 * and returns null.
 */
package org.fenlario.compute.vmscheduling;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.PaginateCompletion;

public class VmSchedulingRuleGroupBase$1$1$AjcClosure1 extends AroundClosure {
    public VmSchedulingRuleGroupBase$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmSchedulingRuleGroupBase$1$1.lambda$0_aroundBody0((VmSchedulingRuleGroupBase$1$1)state[0], (List)state[1], (PaginateCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

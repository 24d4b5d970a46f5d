/*
 * Runs the Disconnecting send of VmVfNicManagerImpl$11 when the async-safe around advice proceeds,
 * by unpacking the captured state and calling the static body method.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$11$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Every argument is read from the captured state, in the order flow, message, iteration
        // completion, join point; the run arguments are ignored.
        VmVfNicManagerImpl$11.sendChangeHaState_aroundBody0((VmVfNicManagerImpl$11) state[0], (ChangeVfNicHaStateMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

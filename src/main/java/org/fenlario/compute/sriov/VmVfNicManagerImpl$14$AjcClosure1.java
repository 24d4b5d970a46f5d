/*
 * Runs the Reconnecting send of VmVfNicManagerImpl$14 when the async-safe around advice proceeds;
 * every argument comes from the captured state in the order flow, message, iteration completion,
 * join point, and the run arguments are ignored.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$14$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVfNicManagerImpl$14.sendReconnect_aroundBody0((VmVfNicManagerImpl$14) state[0], (ChangeVfNicHaStateMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

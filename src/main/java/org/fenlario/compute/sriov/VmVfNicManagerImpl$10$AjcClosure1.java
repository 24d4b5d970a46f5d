/*
 * Closure that AsyncSafeAspect runs around one send. run reads the flow, message, WhileCompletion
 * and JoinPoint from state slots 0 to 3, in the order sendHaStateMsg packs them, and calls
 * sendHaStateMsg_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$10$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$10.sendHaStateMsg_aroundBody0((VmVfNicManagerImpl$10) state[0], (ChangeVfNicHaStateMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

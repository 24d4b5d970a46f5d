/*
 * Packages the arguments of lambda$8 so AspectJ around advice can invoke that method's body later
 * through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$AjcClosure37 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State holds five entries: instance, String, ChangeVfNicHaStateMsg, WhileCompletion,
        // JoinPoint, and any other order fails these casts.
        VmVfNicManagerImpl.lambda$8_aroundBody36((VmVfNicManagerImpl)state[0], (String)state[1], (ChangeVfNicHaStateMsg)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

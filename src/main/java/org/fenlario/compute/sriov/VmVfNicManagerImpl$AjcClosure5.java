/*
 * Packages the arguments of the handle overload for ChangeVfNicHaStateMsg so AspectJ around advice
 * can invoke its body later.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$AjcClosure5 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Uses only the captured state: instance, message and JoinPoint at indexes 0 to 2; no
        // completion is passed.
        VmVfNicManagerImpl.handle_aroundBody4((VmVfNicManagerImpl)state[0], (ChangeVfNicHaStateMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Packages the arguments of access$3 so AspectJ around advice can invoke that method's body later
 * through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;

public class VmVfNicManagerImpl$AjcClosure31 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Ignores run's args and uses the captured state: instance, ChangeVfNicHaStateMsg,
        // Completion, JoinPoint at indexes 0 to 3.
        VmVfNicManagerImpl.access$3_aroundBody30((VmVfNicManagerImpl)state[0], (ChangeVfNicHaStateMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

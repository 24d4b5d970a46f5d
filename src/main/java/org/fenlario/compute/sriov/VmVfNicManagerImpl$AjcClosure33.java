/*
 * Packages the arguments of access$5 so AspectJ around advice can invoke that method's body later
 * through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VmVfNicManagerImpl$AjcClosure33 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Ignores run's args and uses the captured state: instance, String, Completion, JoinPoint
        // at indexes 0 to 3.
        VmVfNicManagerImpl.access$5_aroundBody32((VmVfNicManagerImpl)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

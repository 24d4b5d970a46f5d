/*
 * Packages the arguments of releaseVmResource so AspectJ around advice can invoke that method's
 * body later through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class VmVfNicManagerImpl$AjcClosure27 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Ignores run's args and uses the captured state: instance, VmInstanceSpec, Completion,
        // JoinPoint at indexes 0 to 3.
        VmVfNicManagerImpl.releaseVmResource_aroundBody26((VmVfNicManagerImpl)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

/*
 * Packages the arguments of postInstantiateVmResource so AspectJ around advice can invoke that
 * method's body later through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class VmVfNicManagerImpl$AjcClosure23 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Ignores run's args and uses the captured state: instance, VmInstanceSpec, Completion,
        // JoinPoint at indexes 0 to 3.
        VmVfNicManagerImpl.postInstantiateVmResource_aroundBody22((VmVfNicManagerImpl)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

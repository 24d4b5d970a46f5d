/*
 * Around-advice closure for preInstantiateVmResource; run casts stored slots to manager,
 * VmInstanceSpec, Completion and join point, so the constructor's array must keep that order, and
 * returns null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class VmVdpaNicManagerImpl$AjcClosure7 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.preInstantiateVmResource_aroundBody6((VmVdpaNicManagerImpl)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

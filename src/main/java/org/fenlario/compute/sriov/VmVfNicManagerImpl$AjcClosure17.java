/*
 * Packages the arguments of releaseResourceOnDetachingNic so AspectJ around advice can invoke that
 * method's body later through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;

public class VmVfNicManagerImpl$AjcClosure17 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State must be ordered instance, VmInstanceSpec, VmNicInventory, NoErrorCompletion,
        // JoinPoint; a shorter array or other order fails here.
        VmVfNicManagerImpl.releaseResourceOnDetachingNic_aroundBody16((VmVfNicManagerImpl)state[0], (VmInstanceSpec)state[1], (VmNicInventory)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        // Always returns null, so the advice gets no value back from this call.
        return null;
    }
}

/*
 * Around-advice closure for releaseResourceOnDetachingNic; run unpacks five stored slots as
 * manager, VmInstanceSpec, a VmNicInventory, a NoErrorCompletion and the join point, and returns
 * null because the target yields nothing.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;

public class VmVdpaNicManagerImpl$AjcClosure5 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.releaseResourceOnDetachingNic_aroundBody4((VmVdpaNicManagerImpl)state[0], (VmInstanceSpec)state[1], (VmNicInventory)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

/*
 * Around-advice closure for releaseVmResource: run reads the manager, VM spec, completion and join
 * point from captured state slots 0 to 3 and calls releaseVmResource_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class MevocoManagerImpl$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl.releaseVmResource_aroundBody0((MevocoManagerImpl)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

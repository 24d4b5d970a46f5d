/*
 * Around-advice closure for access$7; run unpacks stored slots as manager, VM inventory, String,
 * NoErrorCompletion and join point, so the array handed to the constructor must follow that order,
 * and returns null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class VmVdpaNicManagerImpl$AjcClosure21 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.access$7_aroundBody20((VmVdpaNicManagerImpl)state[0], (VmInstanceInventory)state[1], (String)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

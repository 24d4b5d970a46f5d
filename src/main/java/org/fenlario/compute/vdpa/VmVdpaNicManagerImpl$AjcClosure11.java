/*
 * Around-advice closure that forwards a VmVdpaNicInventory to completeVdpaNicInfo_aroundBody10 and
 * returns that method's result to the caller instead of null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vdpa.VmVdpaNicInventory;

public class VmVdpaNicManagerImpl$AjcClosure11 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return VmVdpaNicManagerImpl.completeVdpaNicInfo_aroundBody10((VmVdpaNicManagerImpl)args[0], (VmVdpaNicInventory)state[1]);
    }
}

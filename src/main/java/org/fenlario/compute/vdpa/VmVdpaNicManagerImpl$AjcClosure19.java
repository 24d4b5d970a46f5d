/*
 * Around-advice closure behind access$6, the call the restore-vdpa-on-old-host step makes; run
 * passes the stored manager, VM inventory, host UUID string and NoErrorCompletion, plus the join
 * point, and returns null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class VmVdpaNicManagerImpl$AjcClosure19 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.access$6_aroundBody18((VmVdpaNicManagerImpl)state[0], (VmInstanceInventory)state[1], (String)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

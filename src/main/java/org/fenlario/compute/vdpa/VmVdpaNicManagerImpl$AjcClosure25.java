/*
 * Around-advice closure for lambda$4; run takes the manager, a KVMHostAsyncHttpCallMsg and a
 * WhileCompletion from stored slots 0 to 2, passes slot 3 as the join point, and returns null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;

public class VmVdpaNicManagerImpl$AjcClosure25 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.lambda$4_aroundBody24((VmVdpaNicManagerImpl)state[0], (KVMHostAsyncHttpCallMsg)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

/*
 * Around-advice closure that handles a DeleteVdpasMsg; run ignores its own args and unpacks the
 * constructor's array as manager, message and join point, so that slot order must hold.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vdpa.DeleteVdpasMsg;

public class VmVdpaNicManagerImpl$AjcClosure1 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.handle_aroundBody0((VmVdpaNicManagerImpl)state[0], (DeleteVdpasMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

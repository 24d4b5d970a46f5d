/*
 * Around-advice closure that handles a GenerateVdpaMsg; run ignores its args, casts stored slots
 * 0, 1 and 2 to manager, message and join point, and returns null.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vdpa.GenerateVdpaMsg;

public class VmVdpaNicManagerImpl$AjcClosure3 extends AroundClosure {
    public VmVdpaNicManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVdpaNicManagerImpl.handle_aroundBody2((VmVdpaNicManagerImpl)state[0], (GenerateVdpaMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

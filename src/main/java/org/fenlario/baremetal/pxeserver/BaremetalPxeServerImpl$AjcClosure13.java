/*
 * Around closure whose run calls BaremetalPxeServerImpl.stopBaremetalPxeServer_aroundBody12 when
 * the around advice proceeds.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BaremetalPxeServerImpl$AjcClosure13 extends AroundClosure {
    public BaremetalPxeServerImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    /**
     * State must hold impl, Completion and JoinPoint at indexes 0 to 2; args is unused and null is
     * returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl.stopBaremetalPxeServer_aroundBody12((BaremetalPxeServerImpl) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}

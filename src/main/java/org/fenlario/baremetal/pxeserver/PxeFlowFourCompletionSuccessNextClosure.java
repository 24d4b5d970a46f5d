/*
 * Around-closure whose run casts its first run argument to BaremetalPxeServerImpl$1$4$1, passes it
 * to that type's static success_aroundBody0 and returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowFourCompletionSuccessNextClosure extends AroundClosure {
    public PxeFlowFourCompletionSuccessNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        BaremetalPxeServerImpl$1$4$1.success_aroundBody0((BaremetalPxeServerImpl$1$4$1)aargs[0]);
        return null;
    }

}

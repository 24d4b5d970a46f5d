/*
 * Around-closure whose run casts its first run argument to BaremetalPxeServerImpl$1$4$1, passes it
 * to that type's static success_aroundBody2 and returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowFourCompletionSuccessSingleCallClosure extends AroundClosure {
    public PxeFlowFourCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        BaremetalPxeServerImpl$1$4$1.success_aroundBody2((BaremetalPxeServerImpl$1$4$1)aargs[0]);
        return null;
    }

}

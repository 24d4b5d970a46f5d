/*
 * Around-closure whose run casts its first run argument to BaremetalPxeServerImpl$1$4$1 and passes
 * it to fail_aroundBody4, together with the error code at index 1 of the closure state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PxeFlowFourCompletionFailNextClosure extends AroundClosure {
    public PxeFlowFourCompletionFailNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        BaremetalPxeServerImpl$1$4$1.fail_aroundBody4((BaremetalPxeServerImpl$1$4$1)aargs[0], (ErrorCode)state[1]);
        return null;
    }

}

/*
 * Around-closure whose run calls failNext with two values: the completion cast from its first run
 * argument and the error code from index 1 of its state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PxeFlowThreeCompletionFailNextClosure extends AroundClosure {
    public PxeFlowThreeCompletionFailNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowThreeCompletion.failNext((PxeFlowThreeCompletion)aargs[0], (ErrorCode)state[1]);
        return null;
    }

}

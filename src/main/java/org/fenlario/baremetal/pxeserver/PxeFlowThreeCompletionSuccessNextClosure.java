/*
 * Around-closure for the single-call advice. Its run casts its first run argument to
 * PxeFlowThreeCompletion and calls successNext, which moves the trigger on.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowThreeCompletionSuccessNextClosure extends AroundClosure {
    public PxeFlowThreeCompletionSuccessNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowThreeCompletion.successNext((PxeFlowThreeCompletion)aargs[0]);
        return null;
    }

}

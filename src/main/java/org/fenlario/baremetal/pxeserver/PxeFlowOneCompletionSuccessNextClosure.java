/*
 * Around-closure for the single-call advice. Its run casts its first run argument to
 * PxeFlowOneCompletion and calls successNext, which moves the trigger on.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowOneCompletionSuccessNextClosure extends AroundClosure {
    public PxeFlowOneCompletionSuccessNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowOneCompletion.successNext((PxeFlowOneCompletion)aargs[0]);
        return null;
    }

}

package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the single-call guard for success of the fourth flow, taking the completion from aargs[0].
 */
public class PxeFlowFourCompletionSuccessSingleCallClosure extends AroundClosure {
    public PxeFlowFourCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowFourCompletion.successSingleCall((PxeFlowFourCompletion)aargs[0]);
        return null;
    }

}

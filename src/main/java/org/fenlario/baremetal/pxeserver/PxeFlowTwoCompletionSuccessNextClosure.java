/*
 * Around-closure for the single-call advice. Its run casts its first run argument to
 * PxeFlowTwoCompletion and calls successNext, which advances the trigger.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowTwoCompletionSuccessNextClosure extends AroundClosure {
    public PxeFlowTwoCompletionSuccessNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowTwoCompletion.successNext((PxeFlowTwoCompletion)aargs[0]);
        return null;
    }

}

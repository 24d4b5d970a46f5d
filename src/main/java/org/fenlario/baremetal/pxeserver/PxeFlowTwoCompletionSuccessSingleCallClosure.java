/*
 * Around-closure for the AsyncBackupAspect success advice. Its run casts its first run argument to
 * PxeFlowTwoCompletion and calls successSingleCall.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowTwoCompletionSuccessSingleCallClosure extends AroundClosure {
    public PxeFlowTwoCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowTwoCompletion.successSingleCall((PxeFlowTwoCompletion)aargs[0]);
        return null;
    }

}

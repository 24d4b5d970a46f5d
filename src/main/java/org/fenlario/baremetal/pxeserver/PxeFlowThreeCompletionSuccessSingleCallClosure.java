/*
 * Around-closure for the AsyncBackupAspect success advice. Its run casts its first run argument to
 * PxeFlowThreeCompletion and calls successSingleCall.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowThreeCompletionSuccessSingleCallClosure extends AroundClosure {
    public PxeFlowThreeCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowThreeCompletion.successSingleCall((PxeFlowThreeCompletion)aargs[0]);
        return null;
    }

}

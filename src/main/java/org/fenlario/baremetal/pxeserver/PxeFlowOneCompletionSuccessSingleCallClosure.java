/*
 * Around-closure for the AsyncBackupAspect success advice. Its run casts its first run argument to
 * the completion, calls successSingleCall and returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class PxeFlowOneCompletionSuccessSingleCallClosure extends AroundClosure {
    public PxeFlowOneCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowOneCompletion.successSingleCall((PxeFlowOneCompletion)aargs[0]);
        return null;
    }

}

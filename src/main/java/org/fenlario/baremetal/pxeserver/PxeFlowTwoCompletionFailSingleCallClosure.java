/*
 * Around-closure for the AsyncBackupAspect fail advice. Its run reads the completion from the
 * first run argument and the error from index 1 of its state, then calls failSingleCall.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PxeFlowTwoCompletionFailSingleCallClosure extends AroundClosure {
    public PxeFlowTwoCompletionFailSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] aargs) {
        Object[] state = super.state; 
        PxeFlowTwoCompletion.failSingleCall((PxeFlowTwoCompletion)aargs[0], (ErrorCode)state[1]);
        return null;
    }

}

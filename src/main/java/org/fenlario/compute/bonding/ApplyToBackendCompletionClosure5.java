/*
 * Closure for CompletionSingleCallAspect on the fail path; run takes the completion from args[0]
 * and the error code from state[1], where failSingleCall stored it, then calls triggerFail to fail
 * the flow.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyToBackendCompletionClosure5 extends AroundClosure {
    public ApplyToBackendCompletionClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ApplyToBackendCompletion.triggerFail((ApplyToBackendCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

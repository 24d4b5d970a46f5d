/*
 * Closure passed to AsyncBackupAspect from ApplyToBackendCompletion.fail; run takes the completion
 * from args[0] and the error code from state[1], where fail stored it, and enters failSingleCall.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyToBackendCompletionClosure7 extends AroundClosure {
    public ApplyToBackendCompletionClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ApplyToBackendCompletion.failSingleCall((ApplyToBackendCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}

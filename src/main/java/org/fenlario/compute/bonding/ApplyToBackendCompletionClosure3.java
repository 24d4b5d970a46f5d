/*
 * Closure passed to AsyncBackupAspect from ApplyToBackendCompletion.success; run casts args[0] to
 * the completion and enters successSingleCall, the next advice layer.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyToBackendCompletionClosure3 extends AroundClosure {
    public ApplyToBackendCompletionClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ApplyToBackendCompletion.successSingleCall((ApplyToBackendCompletion) args[0]);
        return null;
    }
}

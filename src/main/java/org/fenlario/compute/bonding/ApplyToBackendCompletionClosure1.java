/*
 * Closure that CompletionSingleCallAspect's around advice may run on the success path; run casts
 * args[0] to the completion and advances the flow through triggerNext.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyToBackendCompletionClosure1 extends AroundClosure {
    public ApplyToBackendCompletionClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ApplyToBackendCompletion.triggerNext((ApplyToBackendCompletion) args[0]);
        return null;
    }
}

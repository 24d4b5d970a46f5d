/*
 * Lets CompletionSingleCallAspect's around advice call TriggerCompletion.nextStep on the
 * completion passed as the first run argument.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class NextStepClosure extends AroundClosure {
    public NextStepClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        TriggerCompletion.nextStep((TriggerCompletion)arguments[0]);
        return null;
    }
}

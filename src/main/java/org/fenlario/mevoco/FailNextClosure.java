/*
 * Lets CompletionSingleCallAspect's around advice call TriggerCompletion.failNext, with the
 * completion from the first run argument and the error code from state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailNextClosure extends AroundClosure {
    public FailNextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        TriggerCompletion.failNext((TriggerCompletion)arguments[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * Lets AsyncBackupAspect's around advice call TriggerCompletion.failOnce, with the completion from
 * the first run argument and the error code from state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailOnceClosure extends AroundClosure {
    public FailOnceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        TriggerCompletion.failOnce((TriggerCompletion)arguments[0], (ErrorCode)state[1]);
        return null;
    }
}

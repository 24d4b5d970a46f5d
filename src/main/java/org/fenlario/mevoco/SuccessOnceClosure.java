/*
 * Lets AsyncBackupAspect's around advice call TriggerCompletion.successOnce on the completion
 * passed as the first run argument.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class SuccessOnceClosure extends AroundClosure {
    public SuccessOnceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        TriggerCompletion.successOnce((TriggerCompletion)arguments[0]);
        return null;
    }
}

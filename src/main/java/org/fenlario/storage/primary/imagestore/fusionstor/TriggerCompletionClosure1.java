/*
 * Innermost success closure: run takes the completion from its args and calls success_aroundBody0,
 * which calls trigger.next().
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionClosure1 extends AroundClosure {
    public TriggerCompletionClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        TriggerCompletion.success_aroundBody0((TriggerCompletion) args[0]);
        return ret;
    }
}

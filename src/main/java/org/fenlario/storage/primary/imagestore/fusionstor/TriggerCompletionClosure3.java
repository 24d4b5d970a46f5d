/*
 * Outer success closure: run takes the completion from its args and calls success_aroundBody2,
 * which enters the single-call advice.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionClosure3 extends AroundClosure {
    public TriggerCompletionClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        TriggerCompletion.success_aroundBody2((TriggerCompletion) args[0]);
        return ret;
    }
}

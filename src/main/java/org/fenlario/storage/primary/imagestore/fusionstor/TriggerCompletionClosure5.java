/*
 * Innermost fail closure: run takes the completion from args and the error code from state, then
 * calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TriggerCompletionClosure5 extends AroundClosure {
    public TriggerCompletionClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        TriggerCompletion.fail_aroundBody4((TriggerCompletion) args[0], (ErrorCode) state[1]);
        return ret;
    }
}

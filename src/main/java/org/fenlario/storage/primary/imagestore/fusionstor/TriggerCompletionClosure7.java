/*
 * Outer fail closure: run takes the completion from args and the error code from state, then calls
 * fail_aroundBody6, entering the single-call advice.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TriggerCompletionClosure7 extends AroundClosure {
    public TriggerCompletionClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        TriggerCompletion.fail_aroundBody6((TriggerCompletion) args[0], (ErrorCode) state[1]);
        return ret;
    }
}

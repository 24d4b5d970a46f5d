/*
 * Lets the AsyncBackup around advice proceed into
 * TemplateCacheCreateCompletion.failSingleCallBody.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TemplateCacheCreateCompletionFailSingleCallClosure extends AroundClosure {
    public TemplateCacheCreateCompletionFailSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the error code comes from
        // state[1], as packed by fail.
        TemplateCacheCreateCompletion.failSingleCallBody((TemplateCacheCreateCompletion) args[0],
                (ErrorCode) state[1]
        );
        return null;
    }
}

/*
 * Lets the CompletionSingleCall around advice proceed into TemplateCacheCreateCompletion.failBody.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TemplateCacheCreateCompletionFailClosure extends AroundClosure {
    public TemplateCacheCreateCompletionFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the error code comes from
        // state[1].
        TemplateCacheCreateCompletion.failBody((TemplateCacheCreateCompletion) args[0],
                (ErrorCode) state[1]
        );
        return null;
    }
}

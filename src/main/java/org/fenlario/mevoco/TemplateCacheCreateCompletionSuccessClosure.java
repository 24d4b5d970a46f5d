/*
 * Lets the CompletionSingleCall around advice proceed into
 * TemplateCacheCreateCompletion.successBody.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class TemplateCacheCreateCompletionSuccessClosure extends AroundClosure {
    public TemplateCacheCreateCompletionSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the clone results come from
        // state[1].
        TemplateCacheCreateCompletion.successBody((TemplateCacheCreateCompletion) args[0],
                (CloneVmInstanceResults) state[1]
        );
        return null;
    }
}
